// Stand-in for common.framework's AppInfo (not served): version, name and icon of the app.
package common.framework.modules.app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppInfo {
    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static CharSequence getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
    }

    public static Drawable getAppIcon(Context ctx) {
        return ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
    }
}
