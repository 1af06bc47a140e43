package d.a.a.d;

import android.app.Activity;

import java.util.ArrayList;

/** Stand-in for the obfuscated ActivityUtils of a utility library: finishes all live activities. */
public class a {

    public static void a(boolean isLoadAnim) {
        for (Activity activity : new ArrayList<>(f0.activities)) {
            activity.finish();
            if (!isLoadAnim) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
