package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the TT ad SDK entry point: init always succeeds (posted to the main looper). */
public class TTAdSdk {
    /** True once init() has been called. */
    public static boolean initialized;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * fail is never called and the config is ignored here, unlike the real SDK.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            Placeholder.post(callback::success, 0);
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
