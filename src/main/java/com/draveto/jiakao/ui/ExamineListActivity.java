package com.draveto.jiakao.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.EventMsg;
import com.draveto.jiakao.datemodel.ExamRecord;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.datemodel.QuestionGetQid;
import com.draveto.jiakao.greendao.ExamineQuestionDao;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.exam.common.PrefKeys;
import app.exam.common.ResultCallback;
import app.exam.core.databinding.ExamineListBinding;
import app.exam.core.util.AppUtils;
import app.exam.core.util.DaoManager;
import app.exam.ui.CountDownDialog;
import app.exam.ui.ExamineDetailFragment;
import app.exam.ui.ExamineViewModel;
import app.exam.ui.adapter.DoneStateAdapter;

/**
 * Pages through questions, one ExamineDetailFragment each. examinelist_action picks them: 4 in
 * bank order, 5 shuffled by the seed extra, 6 a chapter, 7 a special category, 8 a timed mock
 * exam, 9 the wrong questions, 10 the collection, 11 the questions of EXAMINE_QUESTIONS_RESULT.
 */
public class ExamineListActivity extends BaseActivity {

    public ExamineListBinding binding;
    public ExamineViewModel viewModel;
    public int action;
    public List<ExamineQuestion> questions;
    /**
     * The answer sheet: the done state of each question, in page order.
     */
    public final List<DoneQuestion> doneList = new ArrayList<>();
    public final DoneStateAdapter sheetAdapter = new DoneStateAdapter();
    public Dialog sheetDialog;
    public boolean collected;
    public CountDownTimer timer;
    public long examStartTime;
    public CountDownDialog timeUpDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExamineListBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        action = intent.getIntExtra("examinelist_action", 4);
        viewModel = new ViewModelProvider(this).get(ExamineViewModel.class);
        viewModel.setMode(action);
        binding.titleText.setText(intent.getStringExtra("examinelist_title"));
        binding.backButton.setOnClickListener(v -> finish());

        questions = loadQuestions(intent);
        for (int i = 0; i < questions.size(); i++) {
            doneList.add(new DoneQuestion(i, questions.get(i).qid, 0));
        }
        sheetAdapter.hideResult = action == 8;
        sheetAdapter.setList(doneList);
        viewModel.loadDoneStates(doneList, sheetAdapter);
        sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.viewPager.setCurrentItem(position, false);
            sheetDialog.dismiss();
        });

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ExamineDetailFragment.newInstance(questions.get(position), position, action);
            }

            @Override
            public int getItemCount() {
                return questions.size();
            }

            @Override
            public long getItemId(int position) {
                return questions.get(position).qid;
            }

            @Override
            public boolean containsItem(long itemId) {
                return indexOf(itemId) != -1;
            }
        });
        binding.collectButton.setOnClickListener(v -> {
            collected = viewModel.toggleCollect(!collected, currentQuestion());
            showCollectState();
        });
        binding.removeButton.setVisibility(action == 9 || action == 10 ? View.VISIBLE : View.GONE);
        binding.removeButton.setOnClickListener(v -> removeCurrentQuestion());
        binding.sheetButton.setOnClickListener(v -> showAnswerSheet());
        if (viewModel.isOrderedMode() || viewModel.isRandomMode()) {
            binding.viewPager.setCurrentItem(Math.min(viewModel.getSavedPosition(), Math.max(questions.size() - 1, 0)), false);
        }
        if (!questions.isEmpty()) {
            onQuestionShown(binding.viewPager.getCurrentItem());
        }
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onQuestionShown(position);
            }
        });
        if (action == 8) {
            startExam();
        }
        showEmptyState();
        setContentView(binding.getRoot());
    }

    public final List<ExamineQuestion> loadQuestions(Intent intent) {
        ExamineQuestionDao questionDao = DaoManager.getInstance().getPortalDao().getQuestionDao();
        List<ExamineQuestion> list;
        switch (action) {
            case 5: {
                long seed = intent.getLongExtra(PrefKeys.seedExtraKey(), 0L);
                SPUtils.getInstance().put(PrefKeys.seedPrefKey(), seed);
                list = questionDao.loadAll();
                Collections.shuffle(list, new Random(seed));
                return list;
            }
            case 6:
                return questionDao.queryBuilder().where(ExamineQuestionDao.Properties.Cid.eq(intent.getLongExtra("EXAMINELIST_CHAPTER", 0L))).build().list();
            case 7:
                return questionDao.queryBuilder().where(ExamineQuestionDao.Properties.Category.eq(intent.getLongExtra("EXAMINELIST_SPECIAL", 0L))).build().list();
            case 8:
                list = questionDao.loadAll();
                Collections.shuffle(list);
                return new ArrayList<>(list.subList(0, Math.min(PrefKeys.questionCount, list.size())));
            case 9:
                return byQid(DaoManager.getInstance().getDaoSession().getErrRecordDao().loadAll());
            case 10:
                return byQid(DaoManager.getInstance().getDaoSession().getCollectDao().loadAll());
            case 11: {
                List<DoneQuestion> done = GsonUtils.fromJson(intent.getStringExtra("EXAMINE_QUESTIONS_RESULT"),
                        new TypeToken<ArrayList<DoneQuestion>>() {
                        }.getType());
                List<QuestionGetQid> records = new ArrayList<>();
                for (DoneQuestion dq : done) {
                    records.add(dq::getQid);
                }
                return byQid(records);
            }
            default:
                return questionDao.loadAll();
        }
    }

    /**
     * The current subject's questions that the records name, in bank order.
     */
    public final List<ExamineQuestion> byQid(List<? extends QuestionGetQid> records) {
        List<Long> qids = new ArrayList<>();
        for (QuestionGetQid record : records) {
            qids.add(record.getQid());
        }
        return DaoManager.getInstance().getPortalDao().getQuestionDao().queryBuilder()
                .where(ExamineQuestionDao.Properties.Qid.in(qids)).build().list();
    }

    public final int indexOf(long qid) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).qid == qid) {
                return i;
            }
        }
        return -1;
    }

    public final ExamineQuestion currentQuestion() {
        int position = binding.viewPager.getCurrentItem();
        return position < questions.size() ? questions.get(position) : null;
    }

    public final void onQuestionShown(int position) {
        if (position >= questions.size()) {
            return;
        }
        if (viewModel.isOrderedMode() || viewModel.isRandomMode()) {
            viewModel.reportProgress(position, questions.size());
        }
        binding.sheetButton.setText(String.format("答题卡 %d/%d", position + 1, questions.size()));
        collected = viewModel.isCollected(questions.get(position));
        showCollectState();
    }

    public final void showCollectState() {
        binding.collectButton.setText(collected ? "已收藏" : "收藏");
    }

    public final void showEmptyState() {
        boolean empty = questions.isEmpty();
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.collectButton.setEnabled(!empty);
        binding.removeButton.setEnabled(!empty);
        if (empty) {
            binding.sheetButton.setText("");
        }
    }

    /**
     * 答题后：更新答题卡，记录做题状态，答错的题目记入错题（错题练习中刷新其时间）
     */
    public void onQuestionAnswered(boolean isRight, DoneQuestion dq) {
        int index = doneList.indexOf(dq);
        if (index != -1) {
            doneList.get(index).setState(dq.getState());
            sheetAdapter.notifyItemChanged(index);
        }
        viewModel.saveDoneState(isRight, dq);
        if (!isRight) {
            if (action == 9) {
                viewModel.updateErrTimeIfExists(dq);
            } else {
                viewModel.saveErrRecord(dq);
            }
        }
    }

    public void showQuestionDetail(ExamineQuestion question) {
        StringBuilder answer = new StringBuilder();
        for (char ch : question.answer.toCharArray()) {
            answer.append(AppUtils.indexToLetter(AppUtils.charToIndex(ch)));
        }
        new AlertDialog.Builder(this)
                .setTitle("本题详解")
                // 模拟考试中不显示答案
                .setMessage(action == 8 ? "考试中不显示答案，交卷后可查看错题" : "正确答案：" + answer + "\n\n" + question.analyse)
                .setPositiveButton("知道了", null)
                .show();
    }

    public final void showAnswerSheet() {
        if (questions.isEmpty()) {
            return;
        }
        if (sheetDialog == null) {
            RecyclerView grid = new RecyclerView(this);
            grid.setLayoutManager(new GridLayoutManager(this, 5));
            grid.setAdapter(sheetAdapter);
            sheetDialog = new AlertDialog.Builder(this).setTitle("答题卡").setView(grid).create();
        }
        AppUtils.showDialog(sheetDialog);
    }

    public final void removeCurrentQuestion() {
        ExamineQuestion question = currentQuestion();
        if (question == null) {
            return;
        }
        viewModel.removeQuestion(question, new ResultCallback<List<ExamineQuestion>>() {
            @Override
            public void onResult(List<ExamineQuestion> result) {
                int index = questions.indexOf(question);
                questions.remove(index);
                doneList.remove(index);
                sheetAdapter.setList(doneList);
                binding.viewPager.getAdapter().notifyItemRemoved(index);
                showEmptyState();
                onQuestionShown(binding.viewPager.getCurrentItem());
            }
        });
    }

    /**
     * 模拟考试：倒计时PrefKeys.duration分钟，时间到后只能交卷
     */
    public final void startExam() {
        binding.countDownText.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.submitButton.setOnClickListener(v -> submitExam());
        examStartTime = SystemClock.elapsedRealtime();
        timer = new CountDownTimer(PrefKeys.duration * 60_000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownText.setText(TimeUtils.millis2String(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                binding.countDownText.setText(TimeUtils.millis2String(0, "mm:ss"));
                timeUpDialog = new CountDownDialog(ExamineListActivity.this, v -> {
                    timeUpDialog.dismiss();
                    submitExam();
                });
                timeUpDialog.updateCountDown(0);
                AppUtils.showDialog(timeUpDialog);
            }
        }.start();
    }

    /**
     * 交卷：把本次记录和每题的对错交给成绩页
     */
    public final void submitExam() {
        timer.cancel();
        long spendTime = Math.min(SystemClock.elapsedRealtime() - examStartTime, PrefKeys.duration * 60_000L);
        Intent intent = new Intent(this, FinishedExamActivity.class);
        intent.putExtra("SUBMIT_EXAM_RECORD", new ExamRecord(0, 0, spendTime, System.currentTimeMillis()));
        intent.putExtra("EXAMINE_QUESTIONS_RESULT", GsonUtils.toJson(doneList));
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        if (timer != null) {
            timer.cancel();
        }
        if (viewModel.isOrderedMode() || viewModel.isRandomMode()) {
            // 告诉首页刚从顺序/随机练习返回
            BusUtils.post("EVENTBUS_BACK_TO_HOME", new EventMsg(action, ""));
        }
        super.finish();
    }
}
