package app.common.base.util;

import d.a.a.d.f0;

public class AppInfo {

    /**
     * The application's label from the manifest.
     */
    public static String getAppName() {
        return f0.a().getApplicationInfo().loadLabel(f0.a().getPackageManager()).toString();
    }
}
