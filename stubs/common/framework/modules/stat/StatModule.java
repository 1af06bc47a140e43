// Stand-in for common.framework's StatModule (not served): holds the analytics provider.
package common.framework.modules.stat;

import android.app.Application;

public final class StatModule {
    private static StatConfig config = new StatConfig();
    private static StatProvider provider = new StatProvider();
    private static boolean initialized;

    public static void setConfig(StatConfig statConfig) {
        config = statConfig;
    }

    public static void register(Application app) {
        try {
            provider = config.providerClass.newInstance();
        } catch (Exception e) {
            provider = new StatProvider();
        }
        initialized = false;
    }

    public static void unregister(Application app) {
        provider.release();
    }

    public static StatProvider get() {
        return provider;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized() {
        initialized = true;
    }
}
