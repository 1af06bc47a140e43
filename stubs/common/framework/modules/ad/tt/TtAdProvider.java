// Stand-in for common.framework's TtAdProvider (TT ad SDK, not served). Plain ad stand-in: each ad
// is a solid placeholder with the word 广告 that ends by itself.
package common.framework.modules.ad.tt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draveto.jiakao.R;
import com.draveto.module.smartad.ttad.SplashActivity;

import common.framework.modules.ad.AdCloseListener;
import common.framework.modules.ad.AdLoadListener;
import common.framework.modules.ad.AdProvider;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class TtAdProvider extends AdProvider {
    private static final long SHOW_MILLIS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> loaded = new HashSet<>();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    @Override
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public boolean isAppOpenAdReady(Context ctx) {
        return true;
    }

    @Override
    public void showAppOpenAd(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public boolean showPopup(String key, AdCloseListener listener) {
        Activity host = activity.get();
        // Once per load, on a live screen.
        if (host == null || host.isFinishing() || !loaded.remove(key)) {
            return false;
        }
        Dialog dialog = new Dialog(host);
        dialog.setContentView(placeholder(host));
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClosed(true);
            }
        });
        dialog.show();
        main.postDelayed(() -> {
            if (!host.isDestroyed()) {
                dialog.dismiss();
            }
        }, SHOW_MILLIS);
        return true;
    }

    @Override
    public void preload(String key) {
        loaded.add(key);
    }

    @Override
    public void loadPopup(String key, AdLoadListener listener) {
        loaded.add(key);
        main.post(() -> listener.onAdLoaded(true));
    }

    public void showSplash(ViewGroup container, AdCloseListener listener) {
        container.addView(placeholder(container.getContext()));
        main.postDelayed(() -> listener.onAdClosed(true), SHOW_MILLIS);
    }

    private static View placeholder(Context ctx) {
        TextView view = new TextView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setText(R.string.smartad_placeholder);
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setPadding(120, 120, 120, 120);
        view.setBackgroundColor(0xFFDDDDDD);
        return view;
    }
}
