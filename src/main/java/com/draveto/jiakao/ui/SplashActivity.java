package com.draveto.jiakao.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BusUtils;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;

import app.feature.ads.callback.ResultCallback;

/**
 * Shows the splash ad over the current screen, then closes and posts TAG_SPLASH_DONE on
 * TAG_SPLASH_EVENT (IndexActivity waits for it on the first start).
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getAdHelper().loader.loadSplashAd2(this, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!isFinishing()) {
                    finish();
                    BusUtils.post("TAG_SPLASH_EVENT", "TAG_SPLASH_DONE");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The splash ends by itself.
    }
}
