/*
 * Collects feedback text and an optional contact string and submits them through
 * AppUtils.submitFeedback. The screen closes when the callback returns; the back button closes it
 * without sending anything.
 */
package com.draveto.jiakao.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;

import app.exam.common.ResultCallback;
import app.exam.core.databinding.FeedBackBinding;
import app.exam.core.util.AppUtils;

public class FeedBackActivity extends BaseActivity
        implements View.OnClickListener {

    public FeedBackBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FeedBackBinding.inflate(getLayoutInflater());
        bindListeners();
        setContentView(binding.getRoot());
    }

    public final void bindListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id.
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.submit_button) {
            Editable editable = binding.contentEdit.getText();
            // An empty content field makes a submit tap do nothing. The contact field may be empty
            // and is sent as it is.
            if (TextUtils.isEmpty(editable)) {
                return;
            }
            String content = editable.toString();
            String contact = binding.contactEdit.getText().toString();

            AppUtils.submitFeedback(content, contact, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    // The screen closes for any result string the callback receives; the result
                    // itself is not checked.
                    finish();
                }
            });
        }
    }
}
