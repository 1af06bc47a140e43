/*
 * Main screen that shows popup ads through the ad manager. At creation it preloads the exit-app
 * popup and starts loading the home-page popup. The home-page popup is shown only when the load
 * succeeded, the screen is resumed and the screen is not finishing, so onResume checks again for a
 * load that finished while the screen was paused. The back key tries the exit popup first and
 * leaves only after the popup closes.
 */
package com.draveto.module.smartapp.style.defaultstyle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import common.framework.modules.ad.AdCloseListener;
import common.framework.modules.ad.AdLoadListener;

public class DefaultStyleMainActivity extends DefaultStyleBaseActivity {
    // 标记当前是否处于前台
    public boolean isResumed;
    // 是否有首页弹框广告待显示
    public boolean homePageAdPending;

    @Override
    public void onBackPressed() {
        // If showPopup returns true, leaving is deferred to the close listener; if it returns
        // false, there was no popup, so the back press is handled at once below.
        boolean main = getAdManager().showPopup("ad_popup_exit_app",
                (AdCloseListener) closed -> super.onBackPressed());

        if (!main) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 尝试加载应用退出弹框广告
        getAdManager().preload("ad_popup_exit_app");

        // 处理首页弹框广告
        getAdManager().loadPopup("ad_popup_home_page", (AdLoadListener) loaded -> {
            // The ad may finish loading while the screen is paused. The pending flag lets onResume
            // show it later. A failed load leaves nothing to show.
            homePageAdPending = loaded;
            showHomePageAd();
        });
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so a load callback that arrives while paused does not show
        // the ad.
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        showHomePageAd();
    }

    public final void showHomePageAd() {
        if (isFinishing()) {
            return;
        }

        // The ad is left pending, and the next onResume calls this method again.
        if (!isResumed) {
            // 当页面不在前台时，不显示首页弹窗广告
            return;
        }

        if (homePageAdPending) {
            getAdManager().show("ad_popup_home_page");
        }
    }
}
