package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the TT ad SDK's full-screen video: a placeholder dialog that completes and closes after 3000 ms. */
public class TTFullScreenVideoAd extends Placeholder.Video {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        show(activity);
    }

    @Override
    void shown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * onAdVideoBarClick never fires here, unlike the real SDK when the ad's bar is tapped.
     */
    @Override
    void ended(boolean skipped) {
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onAdClose();
    }
}
