/*
 * Wraps an OkHttp callback so that a response reaches onResponseWithUi only while the owning
 * activity, held through a weak reference, is alive and not finishing. Otherwise the response is
 * closed unread. Without an activity, every response is passed on. Nothing here switches threads,
 * so onResponseWithUi runs on whatever thread OkHttp calls onResponse on.
 */
package com.draveto.jiakao.vip.datemodel;

import android.app.Activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class CallBackWithUi implements Callback {

    /**
     * Null when constructed without an activity or with a null one; responses are then never
     * filtered.
     */
    public WeakReference<Activity> reference;

    public CallBackWithUi() {
    }

    public CallBackWithUi(Activity activity) {
        if (activity != null) {
            reference = new WeakReference<>(activity);
        }
    }

    /**
     * Failures are ignored unless a subclass overrides this.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (reference == null) {
            onResponseWithUi(call, response);
        } else {
            Activity activity = reference.get();
            // The activity has been collected or is finishing, so the response is dropped and
            // closed.
            if (activity == null) {
                response.close();
                return;
            }
            if (!activity.isFinishing())
                onResponseWithUi(call, response);
            else
                response.close();
        }
    }

    /**
     * Once this is called, the subclass owns the response and has to close it.
     */
    public abstract void onResponseWithUi(Call call, Response response) throws IOException;
}
