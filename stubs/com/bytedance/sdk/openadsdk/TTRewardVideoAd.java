package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the TT ad SDK's reward video: a placeholder dialog that completes, grants the slot's reward and closes after 3000 ms. */
public class TTRewardVideoAd extends Placeholder.Video {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        show(activity);
    }

    @Override
    void shown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    void ended(boolean skipped) {
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            // The reward is always verified with the slot's amount and name, where the real SDK
            // can report it unverified with an error.
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
        }
        listener.onAdClose();
    }
}
