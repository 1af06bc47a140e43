// Stand-in for common.framework's TtAdIds (not served): the app's own ids.
package common.framework.modules.ad.tt;

import com.draveto.jiakao.R;

public final class TtAdIds {
    public static final int splash_container = R.id.splash_container;
}
