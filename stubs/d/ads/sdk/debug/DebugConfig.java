package d.ads.sdk.debug;

/** Stand-in for the ad-key SDK's debug switch. */
public class DebugConfig {
    public static boolean enabled;
}
