package d.a.a.d;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the obfuscated SPUtils of a utility library: reads and writes the app's default SharedPreferences. */
public class x {

    public final SharedPreferences sp;

    public x(SharedPreferences sp) {
        this.sp = sp;
    }

    public static x a() {
        Context app = f0.a();
        return new x(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public boolean a(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int a(String key, int def) {
        return sp.getInt(key, def);
    }

    public long a(String key, long def) {
        return sp.getLong(key, def);
    }

    public String a(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean a(String key) {
        return sp.getBoolean(key, false);
    }

    public String b(String key) {
        return sp.getString(key, "");
    }

    public void b(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void b(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void b(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void b(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
