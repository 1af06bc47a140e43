// Stand-in for common.framework's PrefUtils (not served): a SharedPreferences store.
package common.framework.modules.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefUtils {
    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("framework_prefs", Context.MODE_PRIVATE);
    }
}
