/*
 * Base activity that sets a light status bar in the app's status bar colour. It holds an AdManager
 * reference that is fetched lazily and released at most once, either in onStop when the activity
 * is finishing or in onDestroy.
 */
package com.draveto.jiakao.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.draveto.jiakao.R;

import app.ads.AdManager;

public class BaseActivity extends AppCompatActivity {

    public AdManager adHelper;
    public boolean isReleased;
    
    /**
     * 获取广告帮助类实例
     * 使用完后调用releaseAd()方法释放。
     * @return AdManager
     */
    public AdManager getAdHelper(){
        if(adHelper == null){
            adHelper = AdManager.getInstance();
        }
        return adHelper;
    }
    
    public void releaseAd() {
        // isReleased makes release happen only once. onStop of a finishing activity and onDestroy
        // both call this method, and only the first call reaches adHelper.release().
        if (isReleased) {
            return;
        }
        isReleased = true;

        if (adHelper != null) {
            adHelper.release();
            adHelper = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorStatusBar)); // 设置状态栏颜色
    }

    @Override
    public void onDestroy() {
        releaseAd();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (this.isFinishing()) {
            releaseAd();
        }

        super.onStop();
    }
}
