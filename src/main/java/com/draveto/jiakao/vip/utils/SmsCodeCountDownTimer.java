/*
 * Runs a 90-second countdown with one-second ticks for an SMS code screen, started as soon as the
 * object is built. Each tick stores the remaining time in remainingMillis and forwards it to the
 * callback's onNext, and the finish event calls onComplete. The object registers itself on the
 * given lifecycle so that ON_DESTROY releases the timer. restart resets and starts the timer
 * again, and stop cancels it.
 */
package com.draveto.jiakao.vip.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import common.framework.client.callback.Callback;
import common.framework.client.util.timer.CountDownListener;
import common.framework.client.util.timer.CountDownTimer;
import e.b.a.c.q;

public class SmsCodeCountDownTimer implements LifecycleObserver {
    // 90s
    public int durationMillis = 90 * 1000;

    public long remainingMillis;
    public final CountDownTimer countDownTimer;

    public SmsCodeCountDownTimer(FragmentActivity activity, Lifecycle lifecycle, final Callback<Long> callback) {
        countDownTimer = new CountDownTimer(durationMillis, 1000);
        countDownTimer.setListener(new CountDownListener() {
            @Override
            public void onCancel() {
                q.a("计时已取消");
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onTick(long t) {
                // Stored before the callback runs, so a callback that reads remainingMillis sees
                // the current value.
                remainingMillis = t;

                if (callback != null) {
                    callback.onNext(t);
                }
            }
        });

        countDownTimer.start();

        lifecycle.addObserver(this);
    }

    public void restart() {
        // Reset comes before start so that a second start begins again from the full duration.
        countDownTimer.reset();
        countDownTimer.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        countDownTimer.release();
    }

    public void stop() {
        countDownTimer.cancel();
    }
}
