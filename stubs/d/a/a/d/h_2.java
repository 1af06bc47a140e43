package d.a.a.d;

import android.content.res.Resources;

/** Stand-in for the obfuscated SizeUtils of a utility library: dp to px. */
public class h_2 {

    public static int a(float dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }
}
