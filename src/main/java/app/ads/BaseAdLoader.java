/*
 * Declares what an ad network's loader must implement for AdManager. It covers SDK setup in
 * configureAdSdk and initAdSdk, per-format load and show calls that take the host activity, and
 * release when the screen goes away. Callbacks let the caller continue after an ad ends.
 */
package app.ads;

import android.content.Context;

import com.draveto.jiakao.base.BaseActivity;

import app.feature.ads.callback.ResultCallback;

/**
 * What an ad network's loader does for AdManager.
 */
public abstract class BaseAdLoader {

    public abstract void configureAdSdk();

    public abstract void initAdSdk(Context context);

    public abstract void loadSplashAd2(BaseActivity activity, ResultCallback<Object> callback);

    public abstract void loadBannerAd(BaseActivity activity);

    public abstract void showBanner();

    public abstract void showInteractionAd(BaseActivity activity);

    public abstract void loadInterstitialAd(BaseActivity activity, ResultCallback<Object> callback);

    public abstract void loadFullScreenVideoAd(BaseActivity activity);

    public abstract void loadRewardVideoAd(BaseActivity activity, ResultCallback callback);

    public abstract void release();
}
