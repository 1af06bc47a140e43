/*
 * Base activity that gets the ad and stat providers when it is constructed and attaches both in
 * onCreate. Nothing is initialised until the user has accepted the privacy terms. After that, the
 * first activity to be created runs each module's one-time init, activates ads, and starts
 * AppService with itself. onDestroy releases both providers.
 */
package com.draveto.module.smartapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import common.framework.modules.ad.AdModule;
import common.framework.modules.ad.AdProvider;
import common.framework.modules.app.core.AppConfig;
import common.framework.modules.service.AppService;
import common.framework.modules.stat.StatModule;
import common.framework.modules.stat.StatProvider;

import java.util.Map;

abstract public class BaseActivity extends AppCompatActivity {
    public final AdProvider adManager;
    public final StatProvider statsManager;

    /**
     * Runs before onCreate, so AdModule and StatModule must already be configured, which
     * QXApplication.onCreate does before any activity exists.
     */
    public BaseActivity() {
        adManager = AdModule.get();
        statsManager = StatModule.get();
    }

    public AdProvider getAdManager() {
        return adManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager.attach(this);
        statsManager.attach(this);

        if (AppConfig.isPrivacyAccepted(this)) {
            if (!AdModule.isInitialized()) {
                // setInitialized is called only after init returns, so if init throws, the flag
                // stays unset and the next activity tries again.
                adManager.init();
                AdModule.setInitialized();
            }
            // Called on every creation, unlike init, which runs only once.
            AdModule.activate();

            if (!StatModule.isInitialized()) {
                statsManager.init();
                StatModule.setInitialized();
            }

            if (!AppService.getInstance().isStarted()) {
                // Only the first activity to get here is handed to AppService, because later ones
                // see isStarted() true.
                AppService.getInstance().setActivity(this);
                AppService.getInstance().start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Released in the reverse order of attaching.
        statsManager.release();
        adManager.release();

        super.onDestroy();
    }

    public void trackEvent(String eventName) {
        statsManager.onEvent(eventName);
    }

    public void trackEvent(String eventName, Map<String, Object> attrs) {
        statsManager.onEvent(eventName, attrs);
    }
}
