/*
 * Puts each ad placement behind a switch. Each static tryShow… method reads one AdConfig key. When
 * the key is on, the method hands the ad to the loader of the activity's own AdManager, with a
 * callback that finishes the activity or starts the next screen once the ad is over. When the key
 * is off, the method returns false and the caller must navigate by itself. A true result means the
 * ad now owns that navigation, so the caller must not navigate too.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.ui.ExamineListActivity;
import com.draveto.jiakao.ui.MockExamineRecordActivity;
import com.draveto.jiakao.ui.MockExamineTipActivity;
import com.draveto.jiakao.ui.SplashActivity;

import app.exam.core.util.AdConfig;
import app.feature.ads.callback.ResultCallback;

/**
 * Shows the app's ads through an AdLoader. Each screen gets its own instance (BaseActivity
 * releases it with the screen); the switches come from AdConfig. The tryShow… methods return true
 * when they show an ad, and then go on by themselves to where the caller would have gone.
 */
public class AdManager {

    /**
     * One loader per AdManager. The static methods reach it through activity.getAdHelper(), so
     * they always use the loader of the screen they were called from.
     */
    public final AdLoader loader = new AdLoader();

    public static AdManager getInstance() {
        // Returns a fresh manager on every call rather than a shared one, which is what lets each
        // screen release its own loader.
        return new AdManager();
    }

    /**
     * Reads the ad switches.
     */
    public void prepare() {
        loader.configureAdSdk();
    }

    public void init(Context context) {
        loader.initAdSdk(context);
    }

    /**
     * Starts the ad SDK once the user has agreed to the privacy policy.
     */
    public void load(Context context) {
        init(context);
    }

    public void release() {
        loader.release();
    }

    public void showInterstitial(BaseActivity activity, ResultCallback<Object> callback) {
        loader.loadInterstitialAd(activity, callback);
    }

    /**
     * Loads the banner into the container's ll_main_banner, or hides the container when the
     * switch is off.
     */
    public void showBanner(String key, ViewGroup container) {
        // The default is false, so a key missing from ad_config.json hides the container.
        if (!AdConfig.getBoolean(key, false)) {
            container.setVisibility(View.GONE);
            return;
        }
        // The container's context must be a BaseActivity, or this cast throws ClassCastException.
        loader.loadBannerAd((BaseActivity) container.getContext());
    }

    /**
     * Opens SplashActivity, which shows the splash ad and posts TAG_SPLASH_DONE when it ends.
     */
    public static void showSplashAd(BaseActivity activity) {
        // The boolean result is dropped, so when ad_splash is off nothing opens and the caller
        // gets no signal from this method.
        tryShowSplashAd(activity);
    }

    public static boolean tryShowSplashAd(BaseActivity activity) {
        if (!AdConfig.getBoolean("ad_splash", false)) {
            return false;
        }
        activity.startActivity(new Intent(activity, SplashActivity.class));
        return true;
    }

    public static void showTaskStartAd(BaseActivity activity) {
        // Unlike the tryShow… methods, this returns nothing and takes no callback, so the caller
        // goes on whether or not the ad shows.
        if (AdConfig.getBoolean("ad_task_start", false)) {
            activity.getAdHelper().loader.showInteractionAd(activity);
        }
    }

    /**
     * 退出广告：广告关闭后退出首页
     */
    public static boolean tryShowExitAd(BaseActivity activity) {
        if (!AdConfig.getBoolean("ad_exit", false)) {
            return false;
        }
        // The finish happens in onComplete, so the screen stays open until the loader reports that
        // the ad is over.
        activity.getAdHelper().loader.loadDefaultInteractionAd(activity, new ResultCallback<Object>() {
            @Override
            public void onComplete() {
                activity.finish();
            }
        });
        return true;
    }

    public static boolean tryShowMockTipAd(BaseActivity activity) {
        return tryShowInterstitial(activity, "ad_interstitial_mock_tip",
                new Intent(activity, MockExamineTipActivity.class));
    }

    public static boolean tryShowExamRecordAd(BaseActivity activity) {
        return tryShowInterstitial(activity, "ad_interstitial_exam_record",
                new Intent(activity, MockExamineRecordActivity.class));
    }

    public static boolean tryShowErrorAd(BaseActivity activity) {
        // The intent is built before the switch is checked; when the switch is off the intent is
        // dropped and the caller opens the list itself.
        Intent intent = new Intent(activity, ExamineListActivity.class);
        intent.putExtra("examinelist_title", activity.getString(R.string.wrong_questions));
        intent.putExtra("examinelist_action", 9);
        return tryShowInterstitial(activity, "ad_interstitial_error", intent);
    }

    /**
     * Shows the interstitial when its switch is on, and opens next once it is skipped or closes.
     */
    public static boolean tryShowInterstitial(BaseActivity activity, String key, Intent next) {
        if (!AdConfig.getBoolean(key, false)) {
            return false;
        }
        // Because the method is static, it goes through the given activity's AdManager, whose
        // loader then owns the callback.
        activity.getAdHelper().showInterstitial(activity, new ResultCallback<Object>() {
            @Override
            public void onComplete() {
                activity.startActivity(next);
            }
        });
        return true;
    }
}
