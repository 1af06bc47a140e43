package d.a.a.d;

import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the obfuscated LogUtils of a utility library: logs through android.util.Log, can be switched off. */
public class r {

    public static class Config {
        public boolean enabled = true;

        public Config a(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    static final Config CONFIG = new Config();

    public static Config e() {
        return CONFIG;
    }

    public static void a(String tag, Object[] contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void a(Object[] contents) {
        log(Log.DEBUG, "LogUtils", contents);
    }

    public static void b(Object[] contents) {
        log(Log.ERROR, "LogUtils", contents);
    }

    static void log(int priority, String tag, Object[] contents) {
        if (CONFIG.enabled) {
            Log.println(priority, tag, TextUtils.join(" ", contents));
        }
    }
}
