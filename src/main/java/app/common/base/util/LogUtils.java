package app.common.base.util;

import d.a.a.d.r;

/**
 * Tagged log lines over the app's logger, which InitApp switches.
 */
public class LogUtils {

    public static void info(String tag, String msg) {
        r.a(tag, new Object[]{msg});
    }

    public static void warn(String tag, String msg) {
        r.a(tag, new Object[]{"W: " + msg});
    }

    public static void error(String tag, String msg) {
        r.b(new Object[]{tag, msg});
    }
}
