// Stand-in for common.framework's AdModule (not served): the ad provider and the app-open manager.
package common.framework.modules.ad;

import android.app.Application;

import com.draveto.module.smartad.AppOpenManager;

public final class AdModule {
    private static AdConfig config = new AdConfig();
    private static AdProvider provider = new AdProvider();
    private static AppOpenManager appOpenManager;
    private static boolean initialized;

    public static void setConfig(AdConfig adConfig) {
        config = adConfig;
    }

    public static void register(Application app) {
        try {
            provider = config.providerClass.newInstance();
        } catch (Exception e) {
            provider = new AdProvider();
        }
        initialized = false;
        appOpenManager = new AppOpenManager();
        appOpenManager.register(app);
    }

    public static AdProvider get() {
        return provider;
    }

    public static void disable(Application app) {
        unregister(app);
        provider = new AdProvider();
    }

    public static void unregister(Application app) {
        if (appOpenManager != null) {
            appOpenManager.unregister(app);
            appOpenManager = null;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized() {
        initialized = true;
    }

    public static void activate() {
        if (appOpenManager != null) {
            appOpenManager.enable();
        }
    }

    public static void onLaunch() {
        if (appOpenManager != null) {
            appOpenManager.reset();
        }
    }
}
