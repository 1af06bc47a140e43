package d.ads.sdk.config;

/** Stand-in for the ad-key SDK's result callback. */
public abstract class ResultCallback<T> {
    public abstract void onResult(T result);
}
