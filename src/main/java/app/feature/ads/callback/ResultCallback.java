/*
 * Subclasses override only the events they care about; every default body does nothing.
 */
package app.feature.ads.callback;

/**
 * The ad layer's callback: onSuccess when an ad shows or rewards, onComplete when it closes,
 * onFailure when it ends without its reward. Each is optional.
 */
public abstract class ResultCallback<T> {

    public void onSuccess(T result) {
    }

    public void onComplete() {
    }

    public void onFailure(String message) {
    }
}
