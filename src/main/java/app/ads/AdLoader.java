/*
 * Loads and shows ads through the TTAdSdk library for an Android activity: SDK start-up, a splash
 * ad, a banner, an interaction express ad, a full-screen video, an interstitial built on the
 * full-screen video request, and a reward video. Each load method builds an AdSlot and asks a
 * TTAdNative created for the activity to load asynchronously. The load callback then renders or
 * shows the ad and attaches listeners that report to a ResultCallback. Loaded ads and their
 * containers are kept in fields, so a later load can destroy the old ad and release() can tear
 * them down. The reward flow shares the rewarded flag between loadRewardVideoAd, which resets it,
 * and the nested listener classes, which set and read it.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;

import app.common.base.util.AppInfo;
import app.common.base.util.LogUtils;
import app.feature.ads.callback.ResultCallback;
import app.exam.core.util.AdConfig;

import java.util.List;

public class AdLoader extends BaseAdLoader {
    /**
     * Held only while initAdSdk runs; it is set to null right after TTAdSdk.init returns.
     */
    private Context context;
    /**
     * Found by loadBannerAd or supplied through setBannerContainer; showBanner, the banner load
     * callbacks and release act on it.
     */
    private ViewGroup bannerContainer;
    /**
     * The current banner; each successful banner load destroys the previous one before replacing
     * it.
     */
    private TTNativeExpressAd bannerAd;
    /**
     * Looked up on each splash load; once release() clears it, a late splash load is dropped.
     */
    private FrameLayout splashContainer;
    /**
     * The current interaction ad; each successful load destroys the previous one before replacing
     * it.
     */
    private TTNativeExpressAd interactionAd;
    /**
     * Set when the user clicks the interaction ad so its dismissal skips onComplete; reset at the
     * start of each interaction load.
     */
    private boolean clickedInteraction;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Written by RewardVideoLoadListener when a reward video loads.
     */
    private TTRewardVideoAd rewardAd;
    /**
     * True only after onRewardVerify passed true; reset by loadRewardVideoAd and read on skip and
     * close.
     */
    private boolean rewarded;
    private TTFullScreenVideoAd interstitialAd;

    /**
     * Starts the SDK with a custom controller that returns false from isCanUseLocation,
     * isCanUseWriteExternal and alist, and logs the init result. asyncInit(true) is set, so
     * success or failure arrives through the callback after this method has returned. Afterwards
     * the context reference is dropped and release() clears the containers and ads the loader
     * holds.
     */
    @Override
    public void initAdSdk(Context context) {
        this.context = context;
        final TTCustomController controller = new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

        };

        TTAdSdk.InitCallback init = new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                LogUtils.info("ttad", "TTAdSdk Init Success");
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.info("ttad", "TTAdSdk Init Err:" + code + msg);
            }
        };
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(AppInfo.getAppName())
                .titleBarTheme(0)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)//是否支持多进程，true支持
                .asyncInit(true)
                .customController(controller)//用户自定义控制信息
                .build();

        // The context is needed only for this call, so it is cleared straight after, and release()
        // then resets the loader's view and ad fields.
        TTAdSdk.init(this.context, config, init);
        this.context = null;
        release();
    }

    /**
     * Only re-shows a container hidden with GONE, as the banner dislike callback does; it loads
     * nothing, and a null container is left alone.
     */
    @Override
    public void showBanner() {
        if (bannerContainer != null && bannerContainer.getVisibility() == View.GONE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows an interaction ad at the default 1080 by 1920 size with no callback, so nothing is
     * reported back.
     */
    @Override
    public void showInteractionAd(BaseActivity activity) {
        loadDefaultInteractionAd(activity, null);
    }

    /**
     * Loads a splash ad into the activity's splash_container. A missing container, a load error, a
     * timeout, a skip and the countdown ending each end in callback.onSuccess(null), so the caller
     * treats onSuccess as the signal to move on, not as proof an ad was shown. A null callback is
     * checked at every call.
     */
    @Override
    public void loadSplashAd2(BaseActivity activity, ResultCallback<Object> callback) {
        splashContainer = activity.findViewById(R.id.splash_container);
        // With nowhere to put the ad, the caller is released at once instead of waiting for a
        // request.
        if (splashContainer == null) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        LogUtils.info("ad", "TTAdloader loadSplash");

        //构建开屏广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887537204")
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.warn("ad", message);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // release() may clear the container while the request is in flight; then the
                // loaded ad is dropped and no callback fires.
                if (splashContainer == null) {
                    return;
                }

                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                splashContainer.removeAllViews();
                splashContainer.setVisibility(View.VISIBLE);
                splashContainer.addView(view);
                // Clicks and shows report nothing; only skip and time-over end the splash for the
                // caller.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
            }
        }, 3000);
    }

    /**
     * Requests a reward video with a reward amount of 1 and hands the result to
     * RewardVideoLoadListener, which stores, wires up and shows the ad. The rewarded flag is reset
     * before the request so the new video starts unverified.
     */
    @Override
    public void loadRewardVideoAd(BaseActivity activity, ResultCallback callback) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946529781")
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setExpressViewAcceptedSize(500,500)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
                .build();
        //请求广告
        rewarded = false;
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, callback, activity));
    }

    /**
     * Loads a full-screen video and shows it as soon as it loads, with no interaction listener and
     * no callback; a load error only shows its message as a short toast. The ad stays in
     * fullScreenVideoAd until release() drops it.
     */
    @Override
    public void loadFullScreenVideoAd(BaseActivity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946529783")
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Plays an interstitial through the full-screen video request: on load it attaches a listener
     * that reports onComplete at most once, then shows the ad right away. Load errors are only
     * logged, so the callback hears nothing when the load fails.
     */
    @Override
    public void loadInterstitialAd(BaseActivity activity, ResultCallback<Object> callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946529783")
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.error("NewInters", "onError:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.info("NewInters", "onFullScreenVideoAdLoad," + ad.toString());
                interstitialAd = ad;

                interstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Lives in this listener instance, so each load starts with it false.
                    boolean completed;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.info("NewInters", "onAdClose");
                        // Once the activity is finishing, the close is not passed to the caller.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (callback != null && !completed) {
                            // Both close and skip call onComplete. A skip is followed by a close,
                            // so only the first of the two delivers it.
                            completed = true;
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.info("NewInters", "onSkippedVideo");
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (callback != null && !completed) {
                            completed = true;
                            callback.onComplete();
                        }
                    }
                });

                // The listener is set before showing, so it receives the close and skip events of
                // this show.
                interstitialAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.info("NewInters", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtils.info("NewInters", "onFullScreenVideoCached()," + ad.toString());
            }
        });
    }

    /**
     * Same as loadInteractionExpressAd with a 1080 by 1920 express size.
     */
    public void loadDefaultInteractionAd(BaseActivity activity, ResultCallback<Object> callback) {
        loadInteractionExpressAd(activity, 1080, 1920, callback);
    }

    /**
     * Only delegates to AdConfig.init(); no field of this loader is touched.
     */
    @Override
    public void configureAdSdk() {
        AdConfig.init();
    }

    /**
     * Looks up ll_main_banner in the activity, overwriting any container from setBannerContainer;
     * without it nothing is requested. One 500 by 120 banner is requested and, once loaded, bound
     * and rendered by bindBannerAd.
     */
    @Override
    public void loadBannerAd(BaseActivity activity) {
        bannerContainer = activity.findViewById(R.id.ll_main_banner);
        if (bannerContainer == null) {
            return;
        }

        //构建banner广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946529761")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 120)
                .build();

        //请求广告，调用banner广告异步请求接口，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load empties the container, removing any banner shown before.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            //转化获得到的广告对象，设置监听，最后调用render方法渲染
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the current banner in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // release() may have run while the request was in flight.
                if (bannerContainer == null) {
                    return;
                }
                // bannerAd must be assigned before bindBannerAd, which renders through this field. A
                // banner loaded before is destroyed first.
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                //设置轮播的时间间隔
                bannerAd.setSlideIntervalTime(30 * 1000);
                bindBannerAd(activity, bannerContainer, bannerAd);
                LogUtils.info("banner", "onNativeExpressAdLoad end," + bannerAd.getMediaExtraInfo());
            }
        });
    }

    /**
     * Empties and forgets both containers and destroys the banner and interaction ads. The two
     * full-screen video fields are set to null without a destroy call; rewardAd and the flags are
     * not changed here.
     */
    @Override
    public void release() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interactionAd != null) {
            interactionAd.destroy();
            interactionAd = null;
        }

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

    }

    /**
     * Wires a banner to its container: a successful render replaces the container's content with
     * the ad view and makes it visible, and choosing a dislike reason hides the container with
     * GONE, which showBanner can undo. Render is started only after both listeners are set.
     */
    private void bindBannerAd(BaseActivity activity, ViewGroup container, TTNativeExpressAd ttBannerAd) {
        ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });
        ttBannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
            }
        });

        //render
        bannerAd.render();

        // Only download-type banners get their media extra info logged; others return here.
        if (ttBannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        LogUtils.info("banner_download_ad", "" + ttBannerAd.getMediaExtraInfo());
    }

    /**
     * Lets a caller supply the banner container; loadBannerAd overwrites it with its own
     * findViewById result.
     */
    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }

    /**
     * Requests one interaction express ad of the given size. On load it destroys the old ad,
     * attaches listeners and renders; a successful render shows the ad on the activity. The
     * callback gets onSuccess when the ad is shown, and onComplete when it is dismissed without a
     * click or when a dislike reason is picked. Load errors and render failures report nothing.
     */
    public void loadInteractionExpressAd(BaseActivity activity, int expressViewWidth, int expressViewHeight, ResultCallback<Object> callback) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946529778")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        //请求广告
        clickedInteraction = false;
        // clickedInteraction was reset just before this request, so a click recorded earlier does
        // not suppress this ad's onComplete.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used. Each load destroys the earlier ad, then replaces it.
                if (interactionAd != null) {
                    interactionAd.destroy();
                }
                interactionAd = ads.get(0);
                interactionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        clickedInteraction = true;
                        LogUtils.info("loadInteractionExpressAd", "onAdClicked:" + type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.info("loadInteractionExpressAd", "onAdDismiss, isClickInteractionAd:" + clickedInteraction);
                        // Example: show gives onSuccess; a click then dismiss gives no onComplete;
                        // a dismiss without a click gives onComplete.
                        if (!clickedInteraction && callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Shows through the interactionAd field, which holds the ad from the
                        // latest load.
                        interactionAd.showInteractionExpressAd(activity);
                    }
                });
                interactionAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        LogUtils.info("loadInteractionExpressAd", "onSelected");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        LogUtils.info("loadInteractionExpressAd", "onSelected");
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info("loadInteractionExpressAd", "onCancel");
                    }
                });
                interactionAd.render();
            }
        });

    }

    /**
     * Static nested listener for reward video loads; it keeps the loader, callback and activity
     * explicitly and writes the loaded ad into the loader's rewardAd. On load it attaches a
     * RewardInteractionListener and shows the ad at once. Load errors are only logged, so the
     * callback hears nothing on failure.
     */
    public static class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
        private final AdLoader adLoader;
        private final ResultCallback callback;
        private final BaseActivity activity;

        public RewardVideoLoadListener(AdLoader adLoader, ResultCallback callback, BaseActivity activity) {
            this.adLoader = adLoader;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.error("reward", message);
        }


        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            LogUtils.info("reward", "onRewardVideoAdLoad：" + ad.toString());
            adLoader.rewardAd = ad;
            adLoader.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            adLoader.rewardAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }

        @Override
        public void onRewardVideoCached() {
            LogUtils.info("reward", "onRewardVideoCached 无参");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            LogUtils.info("reward", "onRewardVideoCached," + ad.toString());
        }

        /**
         * Turns reward video events into callback calls. Traces: verify true then close gives
         * onSuccess then onComplete; verify false then close gives onSuccess then onFailure; a
         * skip before any verify gives onFailure and the close adds nothing; a skip after a true
         * verify reports nothing, then close gives onComplete. loadListener is the enclosing
         * RewardVideoLoadListener, since it is built with this.
         */
        private class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
            private final RewardVideoLoadListener loadListener;
            /**
             * Set only when a skip has already reported onFailure, so onAdClose does not report a
             * second result.
             */
            private boolean skipped;

            public RewardInteractionListener(RewardVideoLoadListener videoLoadListener) {
                this.loadListener = videoLoadListener;
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                LogUtils.info("reward", "onAdClose");
                // The result depends on the flag from onRewardVerify: onComplete if verified, else
                // onFailure. Close without any verify call counts as failure. A skip that already
                // reported onFailure is not reported again.
                if (loadListener.callback != null && !skipped) {
                    if (adLoader.rewarded) {
                        loadListener.callback.onComplete();
                    } else {
                        loadListener.callback.onFailure("");
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.info("reward", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                LogUtils.info("reward", "onRewardVerify:" + rewardVerify + "," + rewardAmount + rewardName+errorCode+errorMsg);
                // The flag is stored for onAdClose and onSkippedVideo to read; onSuccess("") is
                // sent whether or not the verify passed, and the final outcome waits for skip or
                // close.
                adLoader.rewarded = rewardVerify;
                if (loadListener.callback != null) {
                    loadListener.callback.onSuccess("");
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.info("reward", "onSkippedVideo");
                // A skip before any verify reports onFailure now, and the close that follows reports
                // nothing more.
                if (loadListener.callback != null && !adLoader.rewarded) {
                    skipped = true;
                    loadListener.callback.onFailure("");
                }
            }
        }
    }
}
