package d.ads.sdk.data;

import android.content.Context;

import d.ads.sdk.config.ResultCallback;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ad-key SDK's init: records each key and answers the callback at once. */
public class DaoManager {
    public static Set<String> keys = new HashSet<>();

    public static void init(Context context, String key, boolean debug, ResultCallback<Object> callback) {
        keys.add(key);
        if (callback != null) {
            callback.onResult(key);
        }
    }
}
