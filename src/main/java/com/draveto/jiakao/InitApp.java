/*
 * Starts the app's shared services and decides when full-screen ads appear. onCreate runs in a
 * fixed order: Utils.init, the bus bindings, the ad data store through initAds, logging off,
 * AdManager preparation, Umeng analytics only when the PERMISSION_GRANTED preference is set, and
 * then the lifecycle observers. The process observer and the activity callbacks share
 * currentActivity and isReturningToApp. Together these two values choose between a splash ad on
 * launch and a task-start ad on return to the app.
 */
package com.draveto.jiakao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.BusRegistration;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.ui.IndexActivity;
import com.draveto.jiakao.ui.MainActivity;
import com.draveto.jiakao.ui.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import d.ads.sdk.config.PrefKeys;
import d.ads.sdk.config.ResultCallback;
import d.ads.sdk.data.DaoManager;
import d.ads.sdk.debug.DebugConfig;
import app.ads.AdManager;

public class InitApp extends Application {

    /**
     * Starts false, so the first process ON_START counts as a launch. The process observer sets it
     * to true on ON_STOP and never sets it back to false.
     */
    public static boolean isReturningToApp = false;
    public static boolean isLoggingEnabled;
    public static boolean isAdLoaded;
    public static boolean isNetworkAvailable;
    public static boolean isInitialized;

    /**
     * Returns the Application registered by Utils.init, so it can only be used after onCreate has
     * called Utils.init.
     */
    public static Context getContext() {
        return Utils.getApp();
    }

    /**
     * Holds the activity most recently started or resumed, or null after any activity stops. The
     * process ON_START handler reads it to decide whether to show an ad and on which activity.
     */
    public Activity currentActivity;
    public AdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // The bus plugin's build-time bindings of the @BusUtils.Bus methods.
        BusRegistration.register("EVENTBUS_REFRESH_HOME_UI", MainActivity.class, "getMsg");
        BusRegistration.register("EVENTBUS_BACK_TO_HOME", MainActivity.class, "onADMsg");
        BusRegistration.register("TAG_SPLASH_EVENT", IndexActivity.class, "onMsg");
        DebugConfig.enabled = false;
        initAds(this);
        // Runs after initAds, so the LogUtils output from the lifecycle observer below is
        // suppressed while this switch stays off.
        LogUtils.getConfig().setLogSwitch(false);

        // adManager must be assigned here, before initUmengIfPermitted, because that method calls
        // adManager.init.
        adManager = AdManager.getInstance();
        adManager.prepare();

        initUmengIfPermitted();
        registerLifecycleCallbacks();
    }

    /*
     * init友盟统计
     */
    public final void initUmengIfPermitted() {
        // preInit runs on every launch. The full init and the ad initialisation wait until the
        // PERMISSION_GRANTED preference is true; if it is missing or false, nothing more happens
        // here.
        UMConfigure.preInit(Utils.getApp(), "YOUR_UMENG_APP_KEY", "xiaomi");
        if (SPUtils.getInstance().getBoolean("PERMISSION_GRANTED", false)) {
            initUmeng();
            adManager.init(Utils.getApp());
        }
    }

    /**
     * Because it is static, it can be called without an InitApp instance. It runs the full Umeng
     * init for the phone device type and turns on automatic page collection.
     */
    public static void initUmeng() {
        UMConfigure.init(Utils.getApp(), "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Initialises DaoManager twice, first with the main key and then with the sub key from
     * PrefKeys. The second call passes a callback whose onResult does nothing with its result.
     */
    public static void initAds(Context context){
        DaoManager.init(context, PrefKeys.getMainKey(),false,null);
        DaoManager.init(context, PrefKeys.getSubKey(),false,new ResultCallback<Object>() {
            @Override
            public void onResult(Object obj) {

            }
        });
    }

    public final void registerLifecycleCallbacks() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) { // 进入后台，之后再回到前台即为返回APP
                    isReturningToApp = true;
                }
                if (event == Lifecycle.Event.ON_START) { // 启动APP或者home键返回APP
                    if(currentActivity==null){ // 当前的activity为null，避免后面的广告被显示，所以先return
                        return;
                    }
                    // Ads are shown only over BaseActivity subclasses and never over
                    // SplashActivity itself. The cast below needs a BaseActivity, because
                    // showSplashAd and showTaskStartAd take one.
                    if (currentActivity instanceof BaseActivity && !(currentActivity instanceof SplashActivity)) {
                        if (!SPUtils.getInstance().getBoolean("PERMISSION_GRANTED")) { // 未授权则不播放广告
                            return;
                        }
                        BaseActivity activity = (BaseActivity) currentActivity;
                        if (!isReturningToApp) { // 分两种情况，启动和返回
                            LogUtils.dTag("application", "启动APP，展示开屏广告");
                            AdManager.showSplashAd(activity);
                        } else { // 返回APP
                            LogUtils.dTag("application", "返回到APP，展示TaskStartAd广告");
                            AdManager.showTaskStartAd(activity);
                        }
                    }
                }

                // This logging runs for every lifecycle event, not only ON_START, and uses an empty
                // name when no activity is tracked.
                String activityName = currentActivity == null ? "" : currentActivity.getLocalClassName();
                LogUtils.d("application [onStateChanged]:" + event.getTargetState().toString() + ";Activity:" + activityName);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Set on both start and resume, so the field follows whichever activity came to
                // the foreground last.
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Cleared whenever any activity stops. If the process then reaches ON_START with
                // no activity tracked, the handler returns early and shows no ad.
                currentActivity = null;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

}
