// Stand-in for common.framework's StyleLayouts (not served): the app's own layouts.
package common.framework.modules.app.style.defaults;

import com.draveto.jiakao.R;

public final class StyleLayouts {
    public static final int activity_smartapp_defaultstyle_index = R.layout.activity_smartapp_defaultstyle_index;
}
