package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** Stand-in for the TT ad SDK's splash ad: a placeholder view that shows, then times out after 3000 ms. */
public class TTSplashAd {
    private final View view;

    TTSplashAd(Context context) {
        view = Placeholder.view(context, null, null);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * No skip button, so onAdSkip never fires, unlike the real splash.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Placeholder.post(() -> listener.onAdShow(view, 0), 0);
        Placeholder.post(listener::onAdTimeOver, Placeholder.SHOW_MS);
    }
}
