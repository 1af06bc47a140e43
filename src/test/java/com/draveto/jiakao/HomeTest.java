/*
 * Covers MainActivity: the subject tabs with the labels and preference they change, the cards and
 * what each one starts, the popup menu, the rating prompt, the exit ad on back, and two long
 * presses. openHome replaces AdConfig.config with an empty JSON object before launch, so every ad
 * switch is off until a test puts a key back. tap moves the clock past the fast-click window
 * before each click. Started intents are read from the activity's shadow without being launched,
 * except where Host.settle or advance runs.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.draveto.jiakao.ui.AboutActivity;
import com.draveto.jiakao.ui.ExamineListActivity;
import com.draveto.jiakao.ui.FeedBackActivity;
import com.draveto.jiakao.ui.MainActivity;
import com.draveto.jiakao.ui.MockExamineRecordActivity;
import com.draveto.jiakao.ui.MockExamineTipActivity;
import com.draveto.jiakao.ui.NewRuleActivity;
import com.draveto.jiakao.ui.PrivacyPolicyActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.exam.common.PrefKeys;
import app.exam.core.util.AdConfig;
import d.ads.sdk.data.DaoManager;

/**
 * The home screen: subject tabs, progress labels, cards, the more menu, rating, back and the
 * hidden long presses.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final Host host = new Host();
    public MainActivity home;

    /**
     * Opens home with every ad switch off.
     */
    public static MainActivity openHome(Host host) {
        // Tests that want an ad put their key on this same object after launch.
        AdConfig.config = new JSONObject();
        return host.launch(new Intent(InitApp.getContext(), MainActivity.class));
    }

    @Before
    public void openHome() {
        home = openHome(host);
    }

    /**
     * Taps a card as a user would, outside the fast-click window, and returns what it opened.
     */
    public Intent tap(int id) {
        // Without this second, AppUtils' click guard drops the tap as coming too soon after the
        // previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(id).performClick();
        // Null when the card showed an ad first, or when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void subjectTabSwitchesSubjectAndLabels() {
        // Labels read done/total for the chosen subject; a fresh user has done 0 of 100.
        assertEquals("顺序练习(0/100)", home.binding.sequenceTipText.getText().toString());
        assertEquals("随机练习(0/100)", home.binding.randomTipText.getText().toString());

        home.binding.tabLayout.getTabAt(1).select();
        assertEquals("已切换为科目四", Host.toastText());
        assertTrue(PrefKeys.isSubjectFour());
        // The choice is saved under HOME_SUBJECT_SELECTED as the subject's name.
        assertEquals("科目四", SPUtils.getInstance().getString("HOME_SUBJECT_SELECTED"));
        assertEquals("顺序练习(0/100)", home.binding.sequenceTipText.getText().toString());

        home.binding.tabLayout.getTabAt(0).select();
        assertEquals("已切换为科目一", Host.toastText());
        assertFalse(PrefKeys.isSubjectFour());
    }

    @Test
    public void everyCardOpensItsScreen() {
        assertEquals(4, tap(R.id.sequence_test).getIntExtra("examinelist_action", 0));
        Intent random = tap(R.id.random_card);
        assertEquals(5, random.getIntExtra("examinelist_action", 0));
        // The random-practice intent carries an extra under PrefKeys' seed key.
        assertTrue(random.hasExtra(PrefKeys.seedExtraKey()));
        assertEquals("章节练习", tap(R.id.chapter_card).getStringExtra("CATEGORYLIST_TITLE"));
        assertEquals("专项练习", tap(R.id.special_item_test).getStringExtra("CATEGORYLIST_TITLE"));
        assertEquals(10, tap(R.id.collection_card).getIntExtra("examinelist_action", 0));
        assertEquals(9, tap(R.id.ads_card).getIntExtra("examinelist_action", 0));
        assertEquals(MockExamineTipActivity.class.getName(), tap(R.id.mock_exam_card).getComponent().getClassName());
        assertEquals(MockExamineRecordActivity.class.getName(), tap(R.id.exam_record_card).getComponent().getClassName());
        assertEquals(NewRuleActivity.class.getName(), tap(R.id.rating_card).getComponent().getClassName());
        // After the card taps, the shared PrefKeys.questionCount is 50, the default exam size that
        // ExamTest checks.
        assertEquals(50, PrefKeys.questionCount);

        // A second tap inside the fast-click window is dropped.
        home.findViewById(R.id.chapter_card).performClick();
        // The clock has not moved since the last tap, so the guard drops this click and nothing
        // starts.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cardWithItsAdSwitchOnShowsTheAdThenTheScreen() throws Exception {
        // With ad_interstitial_error on, the wrong-answers card shows an ad first, so tap finds no
        // started intent.
        AdConfig.config.put("ad_interstitial_error", true);
        assertNull(tap(R.id.ads_card));
        host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Three seconds let the ad end; its close then starts the wrong-answers list with action
        // 9.
        host.advance(3000);
        assertEquals(ExamineListActivity.class, host.top().getClass());
        assertEquals(9, host.top().getIntent().getIntExtra("examinelist_action", 0));
    }

    @Test
    public void moreMenuOpensFeedbackPolicyStoreAndAbout() {
        tap(R.id.menu_button);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // null marks the rate item, which opens a store URI instead of a screen and is checked by
        // its data string.
        Class<?>[] screens = {FeedBackActivity.class, PrivacyPolicyActivity.class, null, AboutActivity.class};
        int[] items = {R.id.action_feedback, R.id.action_policy, R.id.action_rate, R.id.action_help};
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().performIdentifierAction(items[i], 0);
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals("market://details?id=com.draveto.jiakao", opened.getDataString());
            } else {
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void ratingAsksEveryThirdStartUntilAnswered() {
        // 300 ms let the start-up count run: the first start stores 1 and asks nothing.
        host.advance(300);
        assertEquals(1, SPUtils.getInstance().getInt("OPEN_APP_COUNT", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Setting the count to 2 makes the recreated start the third one, which asks for a rating.
        SPUtils.getInstance().put("OPEN_APP_COUNT", 2);
        home.recreate();
        host.advance(300);
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // Answering stores -1, which ends the asking.
        assertEquals(-1, SPUtils.getInstance().getInt("OPEN_APP_COUNT", 0));
    }

    @Test
    public void backShowsTheExitAdThenLeaves() throws Exception {
        AdConfig.config.put("ad_exit", true);
        // With ad_exit on, back shows the exit ad and does not finish at once.
        home.onBackPressed();
        host.settle();
        assertFalse(home.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        host.advance(3000);
        // After the ad's three seconds, the activity finishes.
        assertTrue(home.isFinishing());

        AdConfig.config.put("ad_exit", false);
        // A new home is launched because the first is finishing; with ad_exit off, back finishes
        // it at once.
        MainActivity again = host.launch(new Intent(InitApp.getContext(), MainActivity.class));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void longPressesShowPrivacyAndReinitAds() {
        home.binding.appIcon.performLongClick();
        // The app icon's long press opens the privacy dialog, recognised by its agree button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.agree_button) != null);

        // Clearing first makes the assertion count only what the ads card's long press adds.
        DaoManager.keys.clear();
        home.binding.adsCard.performLongClick();
        assertEquals(2, DaoManager.keys.size());
    }
}
