// Stand-in for common.framework's AdProvider (not served); this base shows no ads (ads disabled).
package common.framework.modules.ad;

import android.app.Activity;
import android.content.Context;

public class AdProvider {
    public void attach(Activity activity) {
    }

    public void init() {
    }

    public void release() {
    }

    public boolean isAppOpenAdReady(Context ctx) {
        return false;
    }

    public void showAppOpenAd(Activity activity) {
    }

    /**
     * @return true when a popup is shown; the listener then runs when it closes
     */
    public boolean showPopup(String key, AdCloseListener listener) {
        return false;
    }

    public void preload(String key) {
    }

    public void loadPopup(String key, AdLoadListener listener) {
    }

    public void show(String key) {
        showPopup(key, null);
    }
}
