// Stand-in for common.framework's AppIds (not served): the app's own ids.
package common.framework.modules.app.core;

import com.draveto.jiakao.R;

public final class AppIds {
    public static final int fragment_container_view = R.id.fragment_container_view;
}
