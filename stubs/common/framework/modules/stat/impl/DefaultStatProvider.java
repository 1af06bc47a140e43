// Stand-in for common.framework's DefaultStatProvider (analytics, not served): logs events.
package common.framework.modules.stat.impl;

import android.util.Log;

import common.framework.modules.stat.StatProvider;

import java.util.Map;

public class DefaultStatProvider extends StatProvider {
    @Override
    public void onEvent(String eventName, Map<String, Object> attrs) {
        Log.d("Stat", eventName + (attrs == null ? "" : " " + attrs));
    }
}
