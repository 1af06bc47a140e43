/*
 * Loads the ad switches from a bundled JSON asset into a static object that getBoolean reads.
 * Until init runs, or if the asset is missing or malformed, the object is empty and every lookup
 * returns the caller's default.
 */
package app.exam.core.util;

import org.json.JSONException;
import org.json.JSONObject;
import com.blankj.utilcode.util.ResourceUtils;


/**
 * Ad switches, read from the bundled assets/ad_config.json. A missing switch takes the caller's
 * default.
 */
public class AdConfig {

    public static JSONObject config = new JSONObject();

    public static void init() {
        String text = ResourceUtils.readAssets2String("ad_config.json");
        try {
            config = new JSONObject(text == null ? "{}" : text);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return config.optBoolean(key, defaultValue);
    }
}
