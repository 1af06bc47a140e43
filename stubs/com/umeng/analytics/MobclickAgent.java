package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng analytics SDK's event API: keeps the event ids it receives. */
public class MobclickAgent {
    public static PageMode pageMode;
    public static List<String> events = new ArrayList<>();

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Logs and keeps the id; the real agent uploads it.
     */
    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
        Log.i("MobclickAgent", "onEvent " + eventId);
    }
}
