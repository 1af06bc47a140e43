package d.a.a.d;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for the obfuscated PermissionUtils of a utility library: reports whether permissions are granted, without a dialog. */
public class t {

    /** Result callback: a() when any permission is denied. */
    public interface f_2 {
        void a();

        void onGranted();
    }

    public final String[] permissions;
    public f_2 callback;

    public t(String[] permissions) {
        this.permissions = permissions;
    }

    public static t b(String... permissions) {
        return new t(permissions);
    }

    public t a(f_2 callback) {
        this.callback = callback;
        return this;
    }

    public void a() {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(f0.a(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.a();
        }
    }
}
