/*
 * Drives the app's launch through a Host rule that keeps the activity stack and a virtual clock.
 * Each test starts the app and answers the privacy dialog or the permission prompt. It then runs
 * queued work with settle and moves time with advance. Afterwards it checks which activity is on
 * top, which preference flags were stored and whether the SDKs report themselves initialized.
 * Later-start tests store both flags first, so no dialog appears.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draveto.jiakao.ui.IndexActivity;
import com.draveto.jiakao.ui.MainActivity;
import com.draveto.jiakao.ui.SplashActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.exam.core.util.AdConfig;

/**
 * The first start's consent flow, later starts, and the foreground observer's ads.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * JUnit builds a new rule instance for each test method, so every test gets its own Host and
     * stack.
     */
    @Rule
    public final Host host = new Host();

    /**
     * Clicks the view with this id inside the dialog's content. A null dialog or a missing id
     * throws NullPointerException, which fails the test.
     */
    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void agreeingStartsSdksShowsSplashThenHome() {
        host.launchApp();
        // Before consent the analytics SDK must still be uninitialized; the agree tap is what
        // starts it.
        assertFalse(UMConfigure.initialized);
        click(ShadowDialog.getLatestDialog(), R.id.agree_button);
        host.settle();
        // The system asks for the phone permission over the index screen; the user denies it.
        Activity ask = host.top();
        // Replays the answer for the request code of the last permission request, so the app's own
        // callback runs as if the system had returned a denial.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle();

        assertTrue(SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG1006000"));
        // The flag is true even though the permission was denied, so it records that the prompt
        // was answered, not that it was granted.
        assertTrue(SPUtils.getInstance().getBoolean("PERMISSION_GRANTED"));
        assertTrue(UMConfigure.initialized);
        assertTrue(TTAdSdk.initialized);
        assertEquals(SplashActivity.class, host.top().getClass());
        // Three seconds of virtual time close the splash; the size check then proves only
        // MainActivity is left.
        host.advance(3000);
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(1, host.stack.size());
    }

    @Test
    public void grantedPermissionWithSplashOffGoesStraightHome() {
        // With the permission granted beforehand, no request is made. With the ad_splash entry
        // removed from AdConfig.config, one settle after agreeing must reach home.
        shadowOf((android.app.Application) InitApp.getContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AdConfig.config.remove("ad_splash");
        host.launchApp();
        click(ShadowDialog.getLatestDialog(), R.id.agree_button);
        host.settle();
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void disagreeingClosesTheAppAndStoresNothing() {
        host.launchApp();
        click(ShadowDialog.getLatestDialog(), R.id.disagree_button);
        host.settle();
        // Declining finishes every activity and writes neither flag.
        assertTrue(host.stack.isEmpty());
        assertFalse(SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG1006000"));
        assertFalse(SPUtils.getInstance().getBoolean("PERMISSION_GRANTED"));
    }

    @Test
    public void laterStartOpensSplashOverHomeAndReturnShowsTaskStartAd() {
        // With both flags stored, launch shows no dialog and puts the splash over MainActivity,
        // which stays at stack index 0.
        SPUtils.getInstance().put("TIPPRIVACYDIALOG1006000", true);
        SPUtils.getInstance().put("PERMISSION_GRANTED", true);
        host.launchApp();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class, host.top().getClass());
        assertEquals(MainActivity.class, host.stack.get(0).get().getClass());
        host.advance(3000);
        assertEquals(MainActivity.class, host.top().getClass());

        // Paused but not stopped (another app's dialog over home): no ad.
        host.stack.get(0).pause();
        host.advance(1000);
        host.stack.get(0).resume();
        assertEquals(1, host.stack.size());
        assertNull(ShadowDialog.getLatestDialog());

        // Home key, then back to the app.
        host.stack.get(0).pause().stop();
        host.advance(1000);
        host.stack.get(0).restart().resume();
        host.settle();
        assertEquals(1, host.stack.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back from home, then a new start from the launcher.
        host.advance(3000);
        host.top().onBackPressed();
        host.settle();
        host.advance(3000);
        assertTrue(host.stack.isEmpty());
        host.advance(1000);
        host.launchApp();
        // The relaunch shows the splash first again.
        assertEquals(SplashActivity.class, host.top().getClass());
    }

    @Test
    public void noAdBeforeConsentNorOverSplash() {
        // With no consent stored, IndexActivity is the only screen.
        host.launchApp();
        assertEquals(IndexActivity.class, host.top().getClass());
        assertEquals(1, host.stack.size());

        SPUtils.getInstance().put("PERMISSION_GRANTED", true);
        // The splash is pushed by hand over the index screen with consent still unset. Leaving and
        // returning must keep it on top with exactly two activities, so nothing is shown over it.
        SplashActivity splash = host.launch(new android.content.Intent(host.top(), SplashActivity.class));
        host.stack.get(1).pause().stop();
        host.advance(1000);
        host.stack.get(1).restart().resume();
        host.settle();
        assertEquals(2, host.stack.size());
        assertEquals(splash, host.top());
    }
}
