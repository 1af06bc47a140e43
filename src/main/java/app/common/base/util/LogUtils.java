/*
 * Thin static wrappers that send a tag and a message to the utility library's info, warn and error
 * log calls, so callers name a level instead of the library.
 */
package app.common.base.util;

/**
 * Tagged log lines over the app's logger, which InitApp switches.
 */
public class LogUtils {

    public static void info(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.iTag(tag, msg);
    }

    public static void warn(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.wTag(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, msg);
    }
}
