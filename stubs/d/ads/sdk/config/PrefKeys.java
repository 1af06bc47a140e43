package d.ads.sdk.config;

/** Stand-in for the ad-key SDK's key store: two placeholder app keys. */
public class PrefKeys {
    public static String getMainKey() {
        return "MAIN_AD_KEY";
    }

    public static String getSubKey() {
        return "SUB_AD_KEY";
    }
}
