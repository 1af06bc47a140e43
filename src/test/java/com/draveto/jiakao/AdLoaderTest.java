/*
 * Drives AdLoader from a launched About screen's ad helper and checks that each kind of ad ends
 * through its callback or its dialog. The reward video and the full-screen video each run to their
 * end within three seconds of main-looper time. The interstitial is closed by clicking the second
 * child of its view. One events list is shared by all three steps and is cleared before the
 * interstitial, so each assertion sees only its own step.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.draveto.jiakao.ui.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdLoader;
import app.feature.ads.callback.ResultCallback;

/**
 * AdLoader's reward and full-screen paths with the placeholder ads (splash, interstitial,
 * interaction and banner run in the screens' tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void rewardAndFullScreenVideosReachTheirCallbacks() {
        AboutActivity screen = host.launch(new Intent(InitApp.getContext(), AboutActivity.class));
        // Taking the loader from a launched screen gives the ads a resumed activity to show over.
        AdLoader loader = screen.getAdHelper().loader;
        List<String> events = new ArrayList<>();
        loader.loadRewardVideoAd(screen, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                events.add("reward");
            }

            @Override
            public void onComplete() {
                events.add("closed");
            }
        });
        host.settle();
        // Three seconds on the main looper let the reward ad run out; the assertion fixes the
        // order as the reward first and the close second.
        host.advance(3000);
        assertEquals(List.of("reward", "closed"), events);

        loader.loadFullScreenVideoAd(screen);
        // The full-screen video reports through no callback, so its dialog is checked instead:
        // shown after settling, gone after three seconds.
        host.settle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        host.advance(3000);
        assertFalse(video.isShowing());

        // A skipped interstitial (a skip, then its close) completes once.
        events.clear();
        loader.loadInterstitialAd(screen, new ResultCallback<Object>() {
            @Override
            public void onComplete() {
                events.add("closed");
            }
        });
        host.settle();
        // Reaches the ad's root view inside the latest dialog's content frame; the click below
        // relies on its child 1 being the skip control.
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(1).performClick();
        assertEquals(List.of("closed"), events);
    }
}
