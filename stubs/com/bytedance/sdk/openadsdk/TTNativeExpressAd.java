package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TT ad SDK's express (banner / interaction) ad: a placeholder view; a tap is a
 * click, × is a dislike, and an interaction dialog dismisses itself after 3000 ms.
 */
public class TTNativeExpressAd {
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private Activity activity;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        // × calls onSelected at once, without onShow or a dislike dialog, unlike the real SDK.
        view = Placeholder.view(context, "×", v -> {
            if (dislike != null) {
                dislike.onSelected(0, "不感兴趣", false);
            }
            Placeholder.close(activity, dialog);
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Always succeeds; onRenderFail is never called here.
     */
    public void render() {
        Placeholder.post(() -> {
            if (view != null && listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }, 0);
    }

    public void showInteractionExpressAd(Activity a) {
        if (view == null) {
            return;
        }
        activity = a;
        dialog = Placeholder.show(a, view);
        if (dialog == null) {
            return;
        }
        if (listener != null) {
            listener.onAdShow(view, getInteractionType());
        }
        // The real interaction ad stays until the user closes it; here it dismisses itself after
        // SHOW_MS.
        Placeholder.post(() -> {
            if (Placeholder.close(activity, dialog) && listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, Placeholder.SHOW_MS);
    }

    public void destroy() {
        view = null;
    }
}
