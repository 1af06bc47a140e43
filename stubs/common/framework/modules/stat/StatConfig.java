// Stand-in for common.framework's StatConfig (not served): what QXApplication sets.
package common.framework.modules.stat;

public class StatConfig {
    public boolean debug;
    public String channel;
    public Class<? extends StatProvider> providerClass;
}
