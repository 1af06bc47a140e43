package com.draveto.jiakao.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.draveto.jiakao.InitApp;
import com.draveto.jiakao.base.BaseActivity;

import app.ads.AdManager;
import app.exam.common.ResultCallback;
import app.exam.core.databinding.IndexBinding;
import app.exam.ui.PrivacyDialog;

import d.a.a.d.f_2;
import d.a.a.d.r;
import d.a.a.d.t;
import d.a.a.d.x;

/**
 * Launch screen. The first run shows the privacy dialog, then a permission request, SDK setup and
 * a possible splash ad before moving to MainActivity.
 */
public class IndexActivity extends BaseActivity {

    public IndexBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitApp.isReturningToApp = false; // 从桌面启动APP，不是返回APP

        // Runs before the layout is set. Once privacy is agreed, it goes straight to MainActivity
        // and finishes this screen.
        checkPrivacyDialog();

        binding = IndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with f_2.e in releaseAd.
        f_2.d(this);
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        r.a("application", new Object[]{"IndexActivity---destroy"});
        f_2.e(this);
    }

    @f_2.Bus(tag = "TAG_SPLASH_EVENT")
    public void onMsg(String msg) {
        r.a("TAG_SPLASH_EVENT", new Object[]{msg});
        if (msg.equals("TAG_SPLASH_DONE")) {
            goToMain();
        }
    }

    public final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void checkPrivacyDialog() {
        boolean agreePrivacy = x.a().a("TIPPRIVACYDIALOG1006000", false);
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
        t request = t.b(new String[]{Manifest.permission.READ_PHONE_STATE});
        // Denial and grant both continue through onPermissionResult, so startup goes on either
        // way.
        request.a(new t.f_2() {
            @Override
            public void a() {
                onPermissionResult(false);
            }

            @Override
            public void onGranted() {
                onPermissionResult(true);
            }
        });
        request.a();
    }

    public final void onPermissionResult(boolean granted) {
        // 是否已经请求过权限
        boolean rs = x.a().a("PERMISSION_GRANTED");
        x.a().b("PERMISSION_GRANTED", true);

        if (granted) {
            r.a("permission ttad", new Object[]{"onGranted"});
        } else {
            r.a("permission ttad", new Object[]{"onDenied"});
        }

        if (!rs) {
            InitApp.initUmeng();
            getAdHelper().load(getApplicationContext());
            // When the splash ad shows, navigation waits for TAG_SPLASH_DONE in onMsg.
            if (AdManager.tryShowSplashAd(this)) {
                return;
            }
        }

        goToMain();
    }
}
