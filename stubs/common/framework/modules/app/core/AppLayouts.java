// Stand-in for common.framework's AppLayouts (not served): the app's own layouts.
package common.framework.modules.app.core;

import com.draveto.jiakao.R;

public final class AppLayouts {
    public static final int smartapp_activity_smart_fragment = R.layout.smartapp_activity_smart_fragment;
}
