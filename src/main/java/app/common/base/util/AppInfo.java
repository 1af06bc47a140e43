/*
 * Resolves the label through the PackageManager of the Application that Utils.getApp() holds, so
 * callers need no Context.
 */
package app.common.base.util;

import com.blankj.utilcode.util.Utils;

public class AppInfo {

    /**
     * The application's label from the manifest.
     */
    public static String getAppName() {
        return Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
    }
}
