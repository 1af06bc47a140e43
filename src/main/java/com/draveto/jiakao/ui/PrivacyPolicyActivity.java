package com.draveto.jiakao.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.draveto.jiakao.base.BaseActivity;

import app.exam.core.databinding.PrivacyPolicyBinding;

/**
 * 隐私协议
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyBinding binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        binding.backButton.setOnClickListener(v -> finish());
        setContentView(binding.getRoot());
    }
}
