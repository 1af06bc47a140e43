/*
 * Tests the app shell under ExampleApplication: module registration, the privacy dialog on
 * DefaultStyleIndexActivity, DefaultStyleMainActivity's exit and home popups, and how
 * SmartFragmentActivity hosts a fragment. Consent is stored through PrefUtils under the AGREED
 * key. The index screen hands over by starting the main screen, which assertMainStarted reads from
 * the application's started-activity queue.
 */
package com.draveto.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.draveto.jiakao.R;
import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.draveto.module.smartapp.style.defaultstyle.DefaultStyleIndexActivity;
import com.draveto.module.smartapp.style.defaultstyle.DefaultStyleMainActivity;

import common.framework.modules.ad.AdModule;
import common.framework.modules.ad.tt.TtAdProvider;
import common.framework.modules.service.AppService;
import common.framework.modules.stat.StatModule;
import common.framework.modules.stat.impl.DefaultStatProvider;
import common.framework.modules.storage.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SmartAppTest {
    /**
     * Preference key that holds the user's privacy consent.
     */
    private static final String AGREED = "first_install_versioncode";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationRegistersModulesAndDisablesAdsWhenStored() {
        // Application start registers the TT ad provider and the default stat provider. With
        // consent stored, opening main starts AppService.
        assertTrue(AdModule.get() instanceof TtAdProvider);
        assertTrue(StatModule.get() instanceof DefaultStatProvider);
        PrefUtils.putBoolean(app, AGREED, true);
        Robolectric.buildActivity(DefaultStyleMainActivity.class).setup();
        assertTrue(AppService.getInstance().isStarted());

        // Recreating the application with ads_enabled false registers a different ad provider, so
        // the flag is read in onCreate.
        app.onTerminate();
        PrefUtils.putBoolean(app, "ads_enabled", false);
        app.onCreate();
        assertFalse(AdModule.get() instanceof TtAdProvider);
    }

    @Test
    public void indexAsksForPrivacyUntilAgreed() {
        // Left and come back to, then recreated: still one dialog, and its buttons answer.
        ActivityController<DefaultStyleIndexActivity> back = Robolectric.buildActivity(DefaultStyleIndexActivity.class).setup();
        back.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        // After leaving and returning, the index screen still holds a single fragment.
        assertEquals(1, back.get().getSupportFragmentManager().getFragments().size());
        back.recreate();
        // After recreation, the restored dialog's negative button still finishes the screen.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(back.get().isFinishing());

        DefaultStyleIndexActivity refused = index();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());
        // Refusing finishes without starting any activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        DefaultStyleIndexActivity agreed = index();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PrefUtils.getBoolean(app, AGREED, false));
        assertTrue(agreed.isFinishing());
        assertMainStarted();
    }

    @Test
    public void indexLaterOpensMainAtOnceAndIsReadyOnlyWithoutUpdate() {
        PrefUtils.putBoolean(app, AGREED, true);
        // With a stored latest version code of 99999, the index screen still opens main at once,
        // but ads stay uninitialized. Once online_service is cleared, opening it initializes them.
        app.getSharedPreferences("online_service", 0).edit().putInt("latest_version_code", 99999).commit();
        assertTrue(index().isFinishing());
        assertMainStarted();
        assertFalse(AdModule.isInitialized());

        app.getSharedPreferences("online_service", 0).edit().clear().commit();
        index();
        assertTrue(AdModule.isInitialized());
    }

    @Test
    public void mainBackShowsExitPopupWhereTheProviderHasOne() {
        DefaultStyleMainActivity main = Robolectric.buildActivity(DefaultStyleMainActivity.class).setup().get();
        // With ads on, back shows an exit popup instead of finishing, and main finishes five
        // seconds later.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(main.isFinishing());

        AdModule.disable(app);
        DefaultStyleMainActivity plain = Robolectric.buildActivity(DefaultStyleMainActivity.class).setup().get();
        // With ads disabled, back finishes straight away.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void mainShowsLoadedHomePopupOnlyWhileResumed() {
        ActivityController<DefaultStyleMainActivity> main = Robolectric.buildActivity(DefaultStyleMainActivity.class).create();
        ShadowLooper.idleMainLooper();
        // Created but not started, main keeps the loaded home popup pending and shows nothing
        // until it is started and resumed.
        assertTrue(main.get().homePageAdPending);
        assertNull(ShadowDialog.getLatestDialog());
        main.start().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fragmentActivityShowsNamedFragmentOrCloses() {
        // The extras name the fragment class and a title. The fragment must sit in
        // fragment_container_view with the title in its arguments.
        Intent intent = new Intent(app, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", Fragment.class.getName())
                .putExtra("title", "t");
        ActivityController<SmartFragmentActivity> screen = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup();
        Fragment fragment = screen.get().fragment;
        assertEquals(R.id.fragment_container_view, fragment.getId());
        assertEquals("t", fragment.getArguments().getString("title"));
        // After recreation exactly one fragment exists, and it still carries the title.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals("t", screen.get().fragment.getArguments().getString("title"));

        intent.putExtra("extra_fragment_class_name", "no.such.Fragment");
        // An unknown class name makes create finish the screen.
        assertTrue(Robolectric.buildActivity(SmartFragmentActivity.class, intent).create().get().isFinishing());
    }

    private DefaultStyleIndexActivity index() {
        return Robolectric.buildActivity(DefaultStyleIndexActivity.class).setup().get();
    }

    private void click(int button) {
        // Clicks the latest alert dialog's button, then runs the main looper so work posted by the
        // click finishes before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void assertMainStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultStyleMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
