/*
 * Application base class that sets up the shared modules once per process. It first stores the
 * subclass's AppConfig, then configures the ad module with TtAdProvider and the stat module with
 * DefaultStatProvider, taking the debug flag and channel from that config. After that it starts
 * AppService, and it disables ads when the stored "ads_enabled" preference is false. onTerminate
 * unregisters both modules.
 */
package com.draveto.module.smartapp.app;

import android.app.Application;

import common.framework.modules.ad.AdConfig;
import common.framework.modules.ad.AdModule;
import common.framework.modules.ad.tt.TtAdProvider;
import common.framework.modules.app.core.AppConfig;
import common.framework.modules.service.AppService;
import common.framework.modules.stat.StatConfig;
import common.framework.modules.stat.StatModule;
import common.framework.modules.stat.impl.DefaultStatProvider;
import common.framework.modules.storage.PrefUtils;

public abstract class QXApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because every later step reads AppConfig.get().
        AppConfig.init(getAppConfig());

        AdConfig adConfig = new AdConfig();
        adConfig.debug = AppConfig.get().isDebug();
        adConfig.providerClass = TtAdProvider.class;
        AdModule.setConfig(adConfig);
        AdModule.register(this);

        StatConfig stConfig = new StatConfig();
        stConfig.providerClass = DefaultStatProvider.class;
        stConfig.debug = AppConfig.get().isDebug();
        stConfig.channel = AppConfig.get().channel;
        StatModule.setConfig(stConfig);
        StatModule.register(this);

        AppService.getInstance().init();
        AppService.getInstance().setChannel(AppConfig.get().channel);

        // 如果广告是不开启的，则不加载任何广告
        if (!PrefUtils.getBoolean(this, "ads_enabled", true)) {
            AdModule.disable(this);
        }
    }

    @Override
    public void onTerminate() {
        // Undoes the registrations in reverse order. Android calls onTerminate only in emulated
        // processes, so this does not run on a real device.
        StatModule.unregister(this);
        AdModule.unregister(this);
        super.onTerminate();
    }

    /**
     * @return 应用配置
     */
    public abstract AppConfig getAppConfig();
}
