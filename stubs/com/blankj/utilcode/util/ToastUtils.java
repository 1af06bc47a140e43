package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import d.a.a.d.f0;

/** Stand-in for ToastUtils of a utility library: a short Toast shown on the main thread. */
public class ToastUtils {

    public static void d(CharSequence text) {
        Runnable show = () -> Toast.makeText(f0.a(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
