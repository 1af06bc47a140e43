/*
 * Shows the about screen: it inflates the layout, makes the close button finish the activity,
 * fills the version label from the package manager and a fixed build label, then sets the content
 * view.
 */
package com.draveto.jiakao.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.base.BaseActivity;

import app.exam.core.databinding.AboutBinding;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    public AboutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AboutBinding.inflate(getLayoutInflater());
        binding.closeButton.setOnClickListener(v -> finish());

        try {
            // Looks up this app's own package with no flags; a lookup failure is only printed, and
            // the version label is then not set by this code.
            PackageInfo packageInfo = Utils.getApp().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                binding.versionText.setText(String.format("版本: %s", packageInfo.versionName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.buildText.setText(String.format("Build: %s", "3602"));

        setContentView(binding.getRoot());
    }
}
