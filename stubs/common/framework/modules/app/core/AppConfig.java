// Stand-in for common.framework's AppConfig (not served): what the QXApplication subclass gives.
package common.framework.modules.app.core;

import android.app.Activity;
import android.content.Context;

import common.framework.modules.storage.PrefUtils;

public class AppConfig {
    private static AppConfig current;

    public boolean debug;
    public String channel;
    public String updateId;
    public Class<? extends Activity> mainActivityClass;

    public static void init(AppConfig config) {
        current = config;
    }

    public static AppConfig get() {
        return current;
    }

    public boolean isDebug() {
        return debug;
    }

    // What DefaultStyleIndexActivity stores on agreeing.
    public static boolean isPrivacyAccepted(Context ctx) {
        return PrefUtils.getBoolean(ctx, "first_install_versioncode", false);
    }
}
