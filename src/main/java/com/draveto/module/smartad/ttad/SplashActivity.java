/*
 * Full-screen splash screen that hands its container to the ad provider and closes itself when the
 * provider reports the splash is done. It has no title bar or action bar, and the back key is
 * ignored. The provider comes from AdModule.get(); only a TtAdProvider gets the container, and any
 * other provider makes the screen finish at once.
 */
package com.draveto.module.smartad.ttad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.framework.modules.ad.AdModule;
import common.framework.modules.ad.AdProvider;
import common.framework.modules.ad.tt.TtAdIds;
import common.framework.modules.ad.tt.TtAdLayouts;
import common.framework.modules.ad.tt.TtAdProvider;

/**
 * 开屏广告Activity
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The feature request must run before setContentView, because the window rejects feature
        // requests once content has been added. The bar is queried once super.onCreate has made
        // the delegate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(TtAdLayouts.smartad_ttad_splash);

        // 设置开屏广告展示Activity
        AdProvider adManager = AdModule.get();
        // Only TtAdProvider has showSplash here; with any other provider there is nothing to show,
        // so the screen closes right away.
        if (adManager instanceof TtAdProvider) {
            final ViewGroup container = findViewById(TtAdIds.splash_container);
            TtAdProvider ttSplashManager = (TtAdProvider) adManager;
            // Attached before showSplash so that the provider holds this activity while it shows
            // the splash.
            ttSplashManager.attach(this);
            // The result value is not read: every completion removes the ad views and closes the
            // screen.
            ttSplashManager.showSplash(container, result -> {
                container.removeAllViews();
                // 显示完成之后，直接finish
                finish();
            });
        } else {
            finish();
        }
    }

    /**
     * Left empty so the back key cannot close the splash while the ad is on screen.
     */
    @Override
    public void onBackPressed() {
        // no-op
    }
}
