// Stand-in for common.framework's AppService (not served); with no server, starting is all it does.
package common.framework.modules.service;

import android.app.Activity;

public final class AppService {
    private static final AppService INSTANCE = new AppService();
    private boolean started;

    public static AppService getInstance() {
        return INSTANCE;
    }

    public void init() {
        started = false;
    }

    public void setChannel(String channel) {
    }

    public boolean isStarted() {
        return started;
    }

    public void setActivity(Activity activity) {
    }

    public void start() {
        started = true;
    }
}
