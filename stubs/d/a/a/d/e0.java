package d.a.a.d;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the obfuscated TimeUtils of a utility library: formats milliseconds with a pattern. */
public class e0 {

    public static String a(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
