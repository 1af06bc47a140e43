/*
 * Keeps ActivityControllers in launch order, with the top at the end, and moves each through its
 * lifecycle as a device would. launch pushes an intent and settles. settle idles the main looper,
 * handles one change (the first started intent or the first finishing activity) and starts over,
 * until a pass changes nothing. before resets static flags and preferences; after finishes every
 * activity and lets the looper run for another second. Pushes happen only inside settle, so tests
 * must call settle or advance after anything that starts or finishes a screen.
 */
package com.draveto.jiakao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.exam.common.PrefKeys;
import app.exam.core.util.AppUtils;
import d.ads.sdk.data.DaoManager;
import java.util.List;

/**
 * Test rule doing the device's part under Robolectric: starts lifecycle-process's provider as the
 * manifest declares it, launches activities from their intents, pauses and stops the one below,
 * destroys finished ones and resumes what comes back to the top. After the test it closes every
 * screen, so the process-wide lifecycle (a singleton Robolectric keeps between tests) goes back to
 * the background.
 */
public class Host extends ExternalResource {

    /**
     * Index 0 is the first launched activity and the last element is the top, as top() and destroy
     * rely on.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Starts the manifest's launcher activity.
     */
    public Activity launchApp() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(InitApp.getContext().getPackageName());
        // Takes the first MAIN/LAUNCHER activity in this package; if there is none, get(0) throws
        // and the test fails.
        ResolveInfo info = InitApp.getContext().getPackageManager().queryIntentActivities(main, 0).get(0);
        return launch(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /**
     * Also resets the static state that Robolectric keeps from one test to the next.
     */
    @Override
    public void before() {
        // Creates the process-lifecycle provider the manifest would start, so
        // ProcessLifecycleOwner tracks this test's activities.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SPUtils.getInstance().clear();
        InitApp.isReturningToApp = false;
        PrefKeys.setSubjectOne();
        // Puts the last click a full delay window in the past, so a test's first click is not
        // treated as a repeat.
        AppUtils.lastClickTime = -AppUtils.MIN_CLICK_DELAY_TIME;
        // Clears the SDK initialised flags and the recorded events and keys, so each test starts
        // from uninitialised ads and analytics.
        TTAdSdk.initialized = false;
        UMConfigure.initialized = false;
        MobclickAgent.events.clear();
        DaoManager.keys.clear();
    }

    /**
     * The text of the latest toast, which ToastUtils shows in its own view.
     */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Null when the stack is empty.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The cast is unchecked; a caller expecting the wrong activity type gets a ClassCastException
     * at the call site.
     */
    public <T extends Activity> T launch(Intent intent) {
        ActivityController<? extends Activity> controller = push(intent);
        settle();
        return (T) controller.get();
    }

    @SuppressWarnings("unchecked")
    public ActivityController<? extends Activity> push(Intent intent) {
        try {
            // Works only for explicit intents; an intent without a component fails on
            // getComponent().
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // The old top is paused before the new activity is created and stopped only after the
            // new one is visible, the platform's order.
            if (below != null && state(below).isAtLeast(Lifecycle.State.RESUMED)) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.create();
            // An activity that finishes during onCreate is left created, and the next settle
            // destroys it.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            if (below != null && state(below).isAtLeast(Lifecycle.State.STARTED)) {
                below.stop();
            }
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Lifecycle.State state(ActivityController<? extends Activity> controller) {
        // Assumes every activity is a LifecycleOwner, as AndroidX activities are.
        return ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
    }

    /**
     * Runs what is due on the main looper, then follows started and finished activities until
     * nothing changes.
     */
    public void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Runs every task due now, which may start or finish activities.
            shadowOf(Looper.getMainLooper()).idle();
            // Iterates over a copy because push and destroy change the stack; after one change the
            // loop breaks and idles again, so each change sees the looper's follow-up work.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                Intent next = shadowOf(controller.get()).getNextStartedActivity();
                // An intent without a component, such as a store URI, is taken off the shadow's
                // queue here and is not launched.
                if (next != null && next.getComponent() != null) {
                    push(next);
                } else if (controller.get().isFinishing()) {
                    destroy(controller);
                } else {
                    continue;
                }
                changed = true;
                break;
            }
        }
    }

    public void destroy(ActivityController<? extends Activity> controller) {
        // Recorded before removal, so the activity below is resumed only when the top itself
        // closes.
        boolean wasTop = controller == stack.get(stack.size() - 1);
        if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause();
        }
        if (state(controller).isAtLeast(Lifecycle.State.STARTED)) {
            controller.stop();
        }
        controller.destroy();
        stack.remove(controller);
        // The exposed activity is restarted if it was stopped and then resumed, as when returning
        // from a closed screen.
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!state(top).isAtLeast(Lifecycle.State.STARTED)) {
                top.restart();
            }
            top.resume();
        }
    }

    @Override
    public void after() {
        for (ActivityController<? extends Activity> controller : stack) {
            // finish only marks each activity; settle then destroys them one per pass, in stack
            // order from the bottom.
            controller.get().finish();
        }
        settle();
        // The extra second covers ProcessLifecycleOwner's delayed pause and stop dispatch, so the
        // process reaches the background before the next test.
        advance(1000);
    }

    /**
     * Lets time pass on the main looper, e.g. for an ad to end, then settles.
     */
    public void advance(long millis) {
        // Runs every task due within the span, moving the looper clock forward.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        settle();
    }
}
