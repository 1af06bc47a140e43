package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK's dislike hook: tapping × on a placeholder calls onSelected. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
