/*
 * Launch screen that handles privacy consent and starts an online update check. onCreate sets the
 * layout and calls AdModule.onLaunch. Each onStart starts an update request and then handles
 * consent. If consent was stored earlier, it proceeds at once; if not, it shows a PrivacyDialog,
 * or reuses one that is already open. LaunchHelper.onReady runs only after both updateChecked and
 * privacyAccepted are true. Accepting consent also opens the main activity and closes this screen,
 * whether or not the update check has finished.
 */
package com.draveto.module.smartapp.style.defaultstyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.framework.modules.ad.AdModule;
import common.framework.modules.app.core.AppConfig;
import common.framework.modules.app.core.AppInfo;
import common.framework.modules.app.core.LaunchHelper;
import common.framework.modules.app.style.defaults.PrivacyDialog;
import common.framework.modules.app.style.defaults.StyleIds;
import common.framework.modules.app.style.defaults.StyleLayouts;
import common.framework.modules.online.OnlineService;
import common.framework.modules.storage.PrefUtils;

/**
 * 统一的启动页面，处理隐私弹框和更新弹框的展示
 */
public class DefaultStyleIndexActivity extends AppCompatActivity {
    /**
     * Set only when the update callback reports false; a true result leaves it false, so
     * tryProceed cannot reach onReady through the update path.
     */
    public boolean updateChecked = false;
    public boolean privacyAccepted = false;

    public void onPrivacyAccepted() {
        privacyAccepted = true;
        tryProceed();

        // Runs right after consent and does not wait for the update check.
        openMainActivity();
        finish();
    }

    /**
     * Called from both the update path and the consent path, so whichever finishes second calls
     * onReady. For example, if consent comes first with updateChecked false, nothing happens; a
     * later false update result makes both flags true and calls onReady.
     */
    public final void tryProceed() {
        if (updateChecked && privacyAccepted) {
            LaunchHelper.onReady(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede setContentView, or the window rejects the request. The bar is queried
        // once super.onCreate has made the delegate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(StyleLayouts.activity_smartapp_defaultstyle_index);

        AdModule.onLaunch();
    }


    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the screen becomes visible, so a new request is sent on every
        // return to this screen.
        new OnlineService(this).update(
                AppConfig.get().updateId,
                AppConfig.get().channel,
                AppInfo.getVersionCode(getApplicationContext()),
                result -> {
                    if (!result) {
                        updateChecked = true;
                        tryProceed();
                    }
                });

        // 隐私弹框处理逻辑
        if (PrefUtils.getBoolean(getApplicationContext(), "first_install_versioncode", false)) {
            // Consent was stored on an earlier launch, so no dialog is shown.
            onPrivacyAccepted();
        } else {
            ((TextView) findViewById(StyleIds.name)).setText(AppInfo.getAppName(getApplicationContext()));
            ((ImageView) findViewById(StyleIds.icon)).setImageDrawable(AppInfo.getAppIcon(getApplicationContext()));
            // A dialog still open from before (a return, or a restored screen) is kept and gets the
            // listener again; only a screen without one shows a new dialog.
            PrivacyDialog shown = (PrivacyDialog) getSupportFragmentManager().findFragmentByTag("privacyPolicy");
            PrivacyDialog dlg = shown != null ? shown : new PrivacyDialog();
            dlg.setListener(new PrivacyDialog.Listener() {
                @Override
                public void onAgree() {
                    // Stored before proceeding, so later launches take the branch above and skip
                    // the dialog.
                    PrefUtils.putBoolean(getApplicationContext(), "first_install_versioncode", true);
                    onPrivacyAccepted();
                }

                @Override
                public void onDisagree() {
                    // Nothing is stored, so the dialog appears again on the next launch.
                    finish();
                }
            });
            if (shown == null) {
                dlg.show(getSupportFragmentManager(), "privacyPolicy");
            }
        }
    }

    public void openMainActivity() {
        // The target class comes from AppConfig, so each app chooses its own main screen.
        Intent intent = new Intent(DefaultStyleIndexActivity.this, AppConfig.get().mainActivityClass);
        startActivity(intent);
    }
}
