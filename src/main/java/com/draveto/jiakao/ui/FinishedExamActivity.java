/*
 * Shows the outcome of a finished mock exam and keeps a rolling history of exam records.
 * loadResult reads the submitted ExamRecord and a JSON list of answered questions from the intent.
 * It scores the list, writes the score and error count into the record, and fills the result
 * views. It then calls updateStats, which saves the record if verifyRecord accepts it, trims
 * stored history to the last ten, and shows the count and pass rate. The wrong questions collected
 * here feed the review button.
 */
package com.draveto.jiakao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ExamRecord;
import com.draveto.jiakao.greendao.ExamRecordDao;
import com.google.gson.reflect.TypeToken;

import app.exam.core.databinding.FinishedExamBinding;
import app.exam.core.util.AppUtils;
import app.exam.core.util.DaoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinishedExamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only from the intent extra; loadResult writes the score and error count into it before
     * updateStats saves it.
     */
    public ExamRecord examRecord;//本次考试记录
    public FinishedExamBinding binding;
    /**
     * Holds the questions whose state is 2; they are sent as JSON to the review list.
     */
    public ArrayList<DoneQuestion> wrongQuestions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FinishedExamBinding.inflate(getLayoutInflater());
        loadResult();
        setContentView(binding.getRoot());
    }

    /**
     * 验证考试记录的有效性
     */
    public final boolean verifyRecord(ExamRecord record) {
        LogUtils.dTag("ExamRecordDao", "verifyRecord:" + record);
        // A record is accepted only with a non-negative score and error count and positive exam
        // and spend times. A rejected record is not saved, but the history stats are still shown.
        return record != null
                && record.score >= 0
                && record.exam_time > 0
                && record.spend_time > 0
                && record.err_count >= 0;
    }

    public final void updateStats() {
        ExamRecordDao recordRepository = DaoManager.getInstance().getExamDao().getRecordRepository();

        if (verifyRecord(examRecord)) {
            recordRepository.insert(examRecord);
        }

        // The query sets no ordering; the trim below deletes from the front of this list and keeps
        // its last ten entries.
        List<ExamRecord> data = recordRepository.queryBuilder().build().list();

        int size = data.size();
        if (size > 10) {
            // Example: 13 stored records give trim_count 3, so the first three are deleted in one
            // transaction and the last ten feed the stats.
            int trim_count = size - 10;
            recordRepository.deleteInTx(data.subList(0, trim_count));
            data = data.subList(trim_count, size);
            size = data.size();
        }

        // A record passes at 90 or more, the same threshold as the result text. For example, 7
        // passes among 10 records shows a rate of 70.
        float passCount = 0.0f;
        for (ExamRecord record : data) {
            if (record.getScore() >= 90) {
                passCount += 1.0f;
            }
        }

        binding.historyCountText.setText("历史考试次数: " + size);
        binding.passRateText.setText("通过率: " + AppUtils.formatPercent((passCount / size) * 100.0f) + "%");
    }

    public final void loadResult() {
        // ExamRecord
        Intent intent = getIntent();
        Serializable submitted = intent.getSerializableExtra("SUBMIT_EXAM_RECORD");
        if (submitted != null) {
            examRecord = (ExamRecord) submitted;
        }

        // When this extra is empty, the score views are left alone but the buttons and stats are
        // still set up. When parsing yields null, the method returns before either.
        String doneQuestions = intent.getStringExtra("EXAMINE_QUESTIONS_RESULT");
        if (!TextUtils.isEmpty(doneQuestions)) {
            List<DoneQuestion> realQuestions = GsonUtils.fromJson(
                    doneQuestions, new TypeToken<ArrayList<DoneQuestion>>() {
                    }.getType());
            if (realQuestions == null) {
                return;
            }

            int rightCount = 0;
            wrongQuestions.clear();
            for (DoneQuestion doneQuestion : realQuestions) {
                int state = doneQuestion.getState();
                // State 2 counts as wrong and state 1 as right. Any other state is neither, so it
                // lowers the score without adding to the error count.
                if (state == 2) {
                    wrongQuestions.add(doneQuestion);
                } else if (state == 1) {
                    rightCount += 1;
                }
            }

            // Multiplied before the integer division, so every exam size scores all right as 100:
            // 45 of 50 right gives 90, 27 of 30 gives 90. An empty list scores 0.
            int score = realQuestions.isEmpty() ? 0 : 100 * rightCount / realQuestions.size();
            examRecord.setScore(score);
            examRecord.setErr_count(wrongQuestions.size());//本次错误题目数

            // Spend time is shown as minutes and seconds; for example, 125000 ms becomes 02:05.
            String time = "本次考试用时: " + TimeUtils.millis2String(examRecord.getSpend_time(), "mm:ss");

            binding.scoreProgress.setProgress(score);
            if (score >= 90)
                binding.resultText.setText("合格");
            else binding.resultText.setText("不合格");

            binding.scoreText.setText("" + score);
            binding.timeText.setText(time);
            binding.wrongCountText.setText("本次错误题目: " + examRecord.getErr_count() + "道");
        }

        binding.reviewWrongButton.setOnClickListener(this);
        binding.finishButton.setOnClickListener(this);
        updateStats();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.review_wrong_button) {
            // Nothing opens when no question was answered wrong.
            if (wrongQuestions == null || wrongQuestions.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, ExamineListActivity.class);
            String json = GsonUtils.toJson(wrongQuestions);
            intent.putExtra("EXAMINE_QUESTIONS_RESULT", json);
            intent.putExtra("examinelist_title", getString(2131755251));
            // Sends the wrong questions under the same extra key loadResult read them from, with
            // action 11.
            intent.putExtra("examinelist_action", 11);
            startActivity(intent);
        } else if (id == R.id.finish_button) {
            finish();
        }
    }
}
