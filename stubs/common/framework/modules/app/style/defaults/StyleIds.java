// Stand-in for common.framework's StyleIds (not served): the app's own ids.
package common.framework.modules.app.style.defaults;

import com.draveto.jiakao.R;

public final class StyleIds {
    public static final int name = R.id.name;
    public static final int icon = R.id.icon;
}
