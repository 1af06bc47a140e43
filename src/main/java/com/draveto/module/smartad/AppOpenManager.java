package com.draveto.module.smartad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import common.framework.modules.ad.AdModule;
import common.framework.modules.online.OnlineService;
import common.framework.modules.util.AssetUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * 开屏广告管理器
 * 负责处理 App 启动开屏广告的展示逻辑，包括配置启用、上次显示时间记录、请求广告等。
 * 实现 Application.ActivityLifecycleCallbacks 接口以监听各个 Activity 的生命周期，
 * 并通过 LifecycleObserver 监听 APP 前后台切换事件。
 */
public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    // 标记开屏广告是否启用，默认为 false，表示默认不显示开屏广告
    public boolean splashEnabled = false;

    // 标记是否有待显示的开屏广告，当 APP 从后台切换到前台时，如果有待显示的广告则进行展示
    public boolean pendingSplashShow = false;

    // 记录当前 App 的 Activity 引用，用于显示广告时需要 Context
    public Activity currentActivity = null;

    // 记录上次显示广告的时间戳（单位：毫秒），用于控制广告展示频率
    public long lastShowTime = 0;

    /**
     * 注册当前 Activity 的声明周期回调，以及 ProcessLifecycle 生命周期回调
     *
     * @param app Application 对象
     */
    public void register(Application app) {
        // 监听 Activity 生命周期
        app.registerActivityLifecycleCallbacks(this);
        // 监听 APP 前后台切换
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * 取消注册 Activity 生命周期回调和 ProcessLifecycle 生命周期回调
     *
     * @param app Application 对象
     */
    public void unregister(Application app) {
        // 取消监听 Activity 生命周期
        app.unregisterActivityLifecycleCallbacks(this);
        // 取消监听 APP 前后台切换
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    // Activity 的生命周期回调方法（实现 Activity-----start---->

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // 当有 Activity 开始启动时，将当前 Activity 记录下来
        this.currentActivity = activity;
        // 如果设置了待显示开屏广告，并且广告已启用，则显示开屏广告
        if (pendingSplashShow && splashEnabled) {
            // A foreground event seen while ads were disabled is shown here, on the next Activity
            // start after enable(). The flag is cleared, so one pending request shows at most
            // once.
            showSplashAd(currentActivity);
            pendingSplashShow = false;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // 当 Activity 进入前台时，更新当前 Activity 引用
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Activity 进入暂停状态时，此处不做处理
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Activity 停止时，不做处理
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // 保存实例状态，此处不需要处理
    }

    /**
     * Any destroyed Activity clears the reference, even one that is not current. onStart then
     * shows nothing until another Activity starts or resumes.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Activity 销毁时，清除 currentActivity 引用防止内存泄漏
        this.currentActivity = null;
    }
    // <------end ---- Activity 的生命周期回调方法（实现 Activity）

    /**
     * 当应用进入前台时回调，触发则显示开屏广告
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // 如果广告功能未启用，则标记待显示广告（等待启用后显示）
        if (!splashEnabled) {
            // The foreground event is remembered here rather than dropped. enable() alone does not
            // show it; it waits for onActivityStarted.
            pendingSplashShow = true;
            return;
        }

        // 广告功能已启用，如果存在当前 Activity，则显示开屏广告
        if (currentActivity != null) {
            showSplashAd(currentActivity);
        }
    }

    /**
     * 启用开屏广告功能
     */
    public void enable() {
        // Only sets the flag. A pending ad appears on the next Activity start, not immediately.
        splashEnabled = true;
    }

    /**
     * 重置开屏广告状态
     */
    public void reset() {
        // With lastShowTime at 0, the next interval check passes for any realistic interval.
        lastShowTime = 0;
        splashEnabled = false;
        pendingSplashShow = false;
    }

    /**
     * 展示开屏广告
     * 如果当前时间距离上次广告展示时间小于配置间隔，则不会展示广告
     * 否则，如果广告已加载准备好，则调用广告展示方法
     *
     * @param ctx Activity 上下文，用于展示广告
     */
    public final void showSplashAd(Activity ctx) {
        // 根据配置获取开屏广告展示间隔
        int intervalOfSplash = getSplashIntervalSeconds(ctx);
        // 如果当前时间在间隔范围内，则不展示广告
        if (isWithinInterval(intervalOfSplash)) {
            return;
        }

        // 如果广告已加载完成，则展示广告
        if (AdModule.get().isAppOpenAdReady(ctx)) {
            // The timestamp below is updated even when no ad was ready. An attempt that shows
            // nothing still delays the next one by a full interval.
            AdModule.get().showAppOpenAd(ctx);
        }

        // 更新广告展示时间戳，用于控制广告展示频率
        lastShowTime = (new Date()).getTime();
    }

    /**
     * 获取开屏广告全局配置
     *
     * @param ctx 上下文
     * @return 开屏广告全局配置字符串（JSON 格式），若无配置则返回 null
     */
    public final String getAdGlobalConfig(Context ctx) {
        // Returns null when the config is missing or empty, when it does not parse as JSON, or
        // when it has no ad_global_config field.
        String adsConfig = OnlineService.getConfig(ctx, "ads_config");

        if (TextUtils.isEmpty(adsConfig)) {
            return null;
        }

        try {
            // 转换为 JSONObject 对象
            JSONObject adsConfigJo = new JSONObject(adsConfig);

            // 检查是否包含 "ad_global_config" 字段
            if (adsConfigJo.has("ad_global_config")) {
                // 返回该字段内容
                return adsConfigJo.getString("ad_global_config");
            }
        } catch (Exception ignored) {
            // 忽略解析异常，即使解析失败也不会影响整体逻辑
        }

        return null;
    }

    /**
     * 判断当前时间是否距离上次广告展示时间小于间隔时间
     *
     * @param intervalInSeconds 广告展示间隔时间（单位：秒）
     * @return true：间隔时间内，不满足展示条件；false：满足展示条件
     */
    public final boolean isWithinInterval(long intervalInSeconds) {
        long currentTime = (new Date()).getTime();
        // Multiplying by 1000L keeps the product in long. For example, an interval of 600 gives
        // 600,000 ms, so a show at time t blocks showing until t + 600,000. A zero or negative
        // interval never blocks.
        return currentTime - lastShowTime < intervalInSeconds * 1000L;
    }

    /**
     * 获取开屏广告展示间隔时间（单位：秒）
     * 从广告全局配置中获取，如果配置不存在，则使用内置默认配置
     *
     * @param ctx 上下文，用于获取配置文件内容
     * @return 开屏广告展示间隔时间（单位：秒），默认返回 600 秒
     */
    public final int getSplashIntervalSeconds(Context ctx) {
        final String ADS_SPLASH_INTERVAL_KEY = "interval_of_splash";

        String configString = getAdGlobalConfig(ctx);
        // The bundled asset is used only when the remote value is null or empty. A remote config
        // that lacks interval_of_splash falls straight through to 600 without reading the asset.
        if (TextUtils.isEmpty(configString)) {
            // 如果未获取到配置，则从内置默认配置中获取
            configString = AssetUtils.readText(ctx, "ad_global.config");
        }

        // 解析配置字符串，获取开屏广告间隔时间
        if (!TextUtils.isEmpty(configString)) {
            try {
                JSONObject jsonObject = new JSONObject(configString);
                if (jsonObject.has(ADS_SPLASH_INTERVAL_KEY)) {
                    // A non-numeric value makes getInt throw. The exception is caught, and 600 is
                    // returned instead.
                    return jsonObject.getInt(ADS_SPLASH_INTERVAL_KEY);
                }
            } catch (Exception ignored) {
                // 忽略解析异常，保持默认值
            }
        }
        // 默认广告展示间隔取 600 秒（10 分钟）
        return 600;
    }
}
