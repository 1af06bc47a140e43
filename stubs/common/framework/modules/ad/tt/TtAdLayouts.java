// Stand-in for common.framework's TtAdLayouts (not served): the app's own layouts.
package common.framework.modules.ad.tt;

import com.draveto.jiakao.R;

public final class TtAdLayouts {
    public static final int smartad_ttad_splash = R.layout.smartad_ttad_splash;
}
