package com.draveto.jiakao.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;

import app.exam.common.PrefKeys;
import app.exam.core.databinding.MockExamineTipBinding;

/**
 * 模拟考试须知：科目、题量、时长和满分，开始后进入考试。
 */
public class MockExamineTipActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MockExamineTipBinding binding = MockExamineTipBinding.inflate(getLayoutInflater());
        String subject = getString(PrefKeys.isSubjectFour() ? R.string.subject_four : R.string.subject_one);
        binding.ruleText.setText(String.format("考试科目: %s\n题目数量: %d题\n考试时间: %d分钟\n满分: 100分，90分及格",
                subject, PrefKeys.questionCount, PrefKeys.duration));
        binding.backButton.setOnClickListener(v -> finish());
        binding.startButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, ExamineListActivity.class);
            intent.putExtra("examinelist_title", "模拟考试");
            intent.putExtra("examinelist_action", 8);
            startActivity(intent);
            finish();
        });
        setContentView(binding.getRoot());
    }
}
