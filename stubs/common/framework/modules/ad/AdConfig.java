// Stand-in for common.framework's AdConfig (not served): what QXApplication sets.
package common.framework.modules.ad;

public class AdConfig {
    public boolean debug;
    public Class<? extends AdProvider> providerClass;
}
