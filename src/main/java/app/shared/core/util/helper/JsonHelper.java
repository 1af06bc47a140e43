/*
 * Wraps GsonUtils.fromJson behind one shared instance; fromJson returns an object of the given
 * class parsed from the string.
 */
package app.shared.core.util.helper;

import com.blankj.utilcode.util.GsonUtils;

/**
 * JSON to objects, through the app's Gson.
 */
public class JsonHelper {

    public static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }
}
