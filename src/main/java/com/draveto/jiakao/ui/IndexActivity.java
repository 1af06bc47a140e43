/*
 * Launch screen that holds the app until the privacy agreement is given. A stored agreement flag
 * sends it straight to MainActivity. Otherwise PrivacyDialog is shown, and confirming it asks for
 * the phone-state permission. Either permission outcome reaches onPermissionResult. On the first
 * run that method runs InitApp setup, loads ads and may show a splash ad, whose done event on the
 * bus then opens MainActivity.
 */
package com.draveto.jiakao.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.draveto.jiakao.InitApp;
import com.draveto.jiakao.base.BaseActivity;

import app.ads.AdManager;
import app.exam.common.ResultCallback;
import app.exam.core.databinding.IndexBinding;
import app.exam.ui.PrivacyDialog;


public class IndexActivity extends BaseActivity {

    public IndexBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitApp.isReturningToApp = false; // 从桌面启动APP，不是返回APP

        // This runs before the layout is inflated, so goToMain can start MainActivity and finish
        // this activity before its content view is set.
        checkPrivacyDialog();

        binding = IndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with BusUtils.unregister in releaseAd.
        BusUtils.register(this);
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        LogUtils.dTag("application", "IndexActivity---destroy");
        BusUtils.unregister(this);
    }

    @BusUtils.Bus(tag = "TAG_SPLASH_EVENT")
    public void onMsg(String msg) {
        LogUtils.dTag("TAG_SPLASH_EVENT", msg);
        // Only the exact TAG_SPLASH_DONE message opens the main screen; other messages on this tag
        // are logged and ignored.
        if (msg.equals("TAG_SPLASH_DONE")) {
            goToMain();
        }
    }

    public final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void checkPrivacyDialog() {
        // This class only reads this key and never writes it, so the dialog shows on each launch
        // until something else stores true.
        boolean agreePrivacy = SPUtils.getInstance().getBoolean("TIPPRIVACYDIALOG1006000", false);
        if (!agreePrivacy) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setConfirmListener(new ResultCallback<Object>() {
                @Override
                public void onResult(Object result) {
                    requestPermissions();
                }
            });
            privacyDialog.show();
        } else {
            goToMain();
        }
    }

    public final void requestPermissions() {
        PermissionUtils request = PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE);
        request.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onDenied() {
                onPermissionResult(false);
            }

            @Override
            public void onGranted() {
                onPermissionResult(true);
            }
        });
        request.request();
    }

    public final void onPermissionResult(boolean granted) {
        // 是否已经请求过权限
        boolean requestedBefore = SPUtils.getInstance().getBoolean("PERMISSION_GRANTED");
        SPUtils.getInstance().put("PERMISSION_GRANTED", true);

        if (granted) {
            LogUtils.dTag("permission ttad", "onGranted");
        } else {
            LogUtils.dTag("permission ttad", "onDenied");
        }

        if (!requestedBefore) {
            InitApp.initUmeng();
            getAdHelper().load(getApplicationContext());
            // When tryShowSplashAd returns true, navigation waits for the splash event in onMsg.
            // When it returns false, or on any later run, the main screen opens at once.
            if (AdManager.tryShowSplashAd(this)) {
                return;
            }
        }

        goToMain();
    }
}
