// Stand-in for common.framework's OnlineService (no server). Configs live in SharedPreferences
// "online_service" (key = config name); the update check compares the version code with the stored
// "latest_version_code" (none: no update) and answers on the main thread, as a reply would.
package common.framework.modules.online;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class OnlineService {
    private final SharedPreferences prefs;

    public OnlineService(Context ctx) {
        prefs = prefs(ctx);
    }

    public void update(String updateId, String channel, int versionCode, UpdateCallback callback) {
        boolean hasUpdate = prefs.getInt("latest_version_code", 0) > versionCode;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(hasUpdate));
    }

    public static String getConfig(Context ctx, String key) {
        return prefs(ctx).getString(key, null);
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("online_service", Context.MODE_PRIVATE);
    }

    public interface UpdateCallback {
        void onResult(boolean hasUpdate);
    }
}
