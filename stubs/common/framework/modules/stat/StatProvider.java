// Stand-in for common.framework's StatProvider (analytics, not served); this base records nothing.
package common.framework.modules.stat;

import android.app.Activity;

import java.util.Map;

public class StatProvider {
    public void attach(Activity activity) {
    }

    public void init() {
    }

    public void release() {
    }

    public void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    public void onEvent(String eventName, Map<String, Object> attrs) {
    }
}
