/*
 * Abstract generic callback: subclasses must implement onResult, while onConfirm defaults to a
 * no-op.
 */
package app.exam.common;

/**
 * Reports a result back to the screen that asked for it. onConfirm is optional.
 */
public abstract class ResultCallback<T> {

    public abstract void onResult(T result);

    public void onConfirm(T result) {
    }
}
