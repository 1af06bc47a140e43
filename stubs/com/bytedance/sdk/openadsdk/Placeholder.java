package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the TT ad SDK's ad display: the placeholder ad view, its dialog and main-thread timing. */
class Placeholder {
    /** How long every placeholder ad stays up before it ends by itself. */
    static final long SHOW_MS = 3000;

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** Dark box with a centred 广告; mark (跳过 or ×, if any) is a small tappable text in the top corner. */
    static FrameLayout view(Context c, String mark, View.OnClickListener onMark) {
        FrameLayout box = new FrameLayout(c);
        box.setBackgroundColor(0xFF333333);
        box.addView(text(c, "广告", 24), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (mark != null) {
            TextView m = text(c, mark, 14);
            m.setPadding(24, 12, 24, 12);
            m.setOnClickListener(onMark);
            box.addView(m, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    private static TextView text(Context c, String s, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.WHITE);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        return t;
    }

    /** Shows v full-screen over a; null if a is finishing or gone. */
    static Dialog show(Activity a, View v) {
        if (a.isFinishing() || a.isDestroyed()) {
            return null;
        }
        Dialog d = new Dialog(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(v);
        d.show();
        return d;
    }

    /** Closes d; false if it is already closed or its activity is gone. */
    static boolean close(Activity a, Dialog d) {
        if (d == null || !d.isShowing() || a.isDestroyed()) {
            return false;
        }
        d.dismiss();
        return true;
    }

    /** Full-screen and reward video: shown, then ends after SHOW_MS or when 跳过 is tapped. */
    abstract static class Video {
        private Activity activity;
        private Dialog dialog;

        void show(Activity a) {
            activity = a;
            dialog = Placeholder.show(a, view(a, "跳过", v -> end(true)));
            if (dialog != null) {
                shown();
                // Ends after the fixed SHOW_MS whatever the ad, unlike the real SDK, which plays
                // the video to its end.
                post(() -> end(false), SHOW_MS);
            }
        }

        private void end(boolean skipped) {
            if (close(activity, dialog)) {
                ended(skipped);
            }
        }

        abstract void shown();

        abstract void ended(boolean skipped);
    }
}
