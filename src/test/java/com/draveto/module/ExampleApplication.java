/*
 * Gives QXApplication a fixed AppConfig whose main activity is DefaultStyleMainActivity, the
 * screen the module tests expect the index screen to start.
 */
package com.draveto.module;

import com.draveto.module.smartapp.app.QXApplication;
import com.draveto.module.smartapp.style.defaultstyle.DefaultStyleMainActivity;

import common.framework.modules.app.core.AppConfig;

/**
 * The caller's part of the app shell: QXApplication asks for the app's config. The tests here run
 * with it as the Application.
 */
public class ExampleApplication extends QXApplication {
    @Override
    public AppConfig getAppConfig() {
        AppConfig config = new AppConfig();
        config.channel = "example";
        config.updateId = "jiakao";
        config.mainActivityClass = DefaultStyleMainActivity.class;
        return config;
    }
}
