// Stand-in for common.framework's LaunchHelper (not served). onReady comes with consent and no
// update pending: the ad and stat SDKs, which wait for consent, are initialised then (once).
package common.framework.modules.app.core;

import android.app.Activity;

import common.framework.modules.ad.AdModule;
import common.framework.modules.stat.StatModule;

public final class LaunchHelper {
    public static void onReady(Activity activity) {
        if (!AdModule.isInitialized()) {
            AdModule.get().init();
            AdModule.setInitialized();
        }
        if (!StatModule.isInitialized()) {
            StatModule.get().init();
            StatModule.setInitialized();
        }
    }
}
