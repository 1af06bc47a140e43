/*
 * Tests the ad splash screen and AppOpenManager under ExampleApplication. Online ad settings are
 * injected as JSON under ads_config in the online_service preferences. Started activities are read
 * from the application's shadow queue, and each read consumes one intent.
 */
package com.draveto.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.draveto.jiakao.R;
import com.draveto.module.smartad.AppOpenManager;
import com.draveto.module.smartad.ttad.SplashActivity;

import common.framework.modules.ad.AdModule;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SmartAdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashShowsTtSplashUntilItEndsElseCloses() {
        // With ads on, setup puts one ad view in splash_container. After five seconds the splash
        // finishes and empties it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(0, container.getChildCount());

        AdModule.disable(app);
        // Once AdModule is disabled, create alone finishes the splash.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).create().get().isFinishing());
    }

    @Test
    public void appOpenAdOnForegroundOnlyWhenEnabledAndOutsideInterval() {
        AppOpenManager manager = new AppOpenManager();
        app.registerActivityLifecycleCallbacks(manager);
        Robolectric.buildActivity(Activity.class).setup();
        // Registered but not enabled, the manager starts nothing on a foreground activity or on
        // onStart.
        manager.onStart();
        assertNull(shadowOf(app).getNextStartedActivity());

        manager.enable();
        Robolectric.buildActivity(Activity.class).setup();
        // After enable, the next activity start launches the splash. An onStart right after it
        // falls inside the interval and starts nothing.
        assertSplashStarted();
        manager.onStart();
        assertNull(shadowOf(app).getNextStartedActivity());

        // An interval of 0 lets the next onStart launch the splash again.
        onlineAdsConfig("{\"ad_global_config\":{\"interval_of_splash\":0}}");
        manager.onStart();
        assertSplashStarted();
    }

    @Test
    public void splashIntervalFallsBackToBundledFileThen600() {
        AppOpenManager manager = new AppOpenManager();
        // With no online config the interval is 300. Once an online config exists without
        // interval_of_splash it is 600.
        assertEquals(300, manager.getSplashIntervalSeconds(app));
        onlineAdsConfig("{\"ad_global_config\":{}}");
        assertEquals(600, manager.getSplashIntervalSeconds(app));
    }

    private void onlineAdsConfig(String json) {
        // commit writes synchronously, so the next read sees the value.
        app.getSharedPreferences("online_service", 0).edit().putString("ads_config", json).commit();
    }

    private void assertSplashStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
