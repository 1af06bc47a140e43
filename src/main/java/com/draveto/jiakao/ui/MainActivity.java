/*
 * Home screen where the user picks subject one or four and starts practice modes. setupHome
 * restores the saved subject tab, wires the cards and long-press shortcuts, registers for bus
 * events and schedules the rating prompt. onResume refreshes the sequence and random progress
 * labels from preferences. Bus events from practice screens update those labels or trigger
 * interstitial ads. After a fast-click guard, each card opens ExamineListActivity with an action
 * code, CategoryListActivity with a title, or the mock-exam tip; PrefKeys holds the current
 * subject and mock-exam sizes that other screens share.
 */
package com.draveto.jiakao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.draveto.jiakao.InitApp;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.datemodel.EventMsg;

import app.ads.AdManager;
import app.exam.common.PrefKeys;
import app.exam.core.databinding.MainBinding;
import app.exam.ui.PrivacyDialog;
import app.exam.core.util.AdConfig;
import app.exam.core.util.AppUtils;
import app.exam.core.util.DaoManager;


import java.util.Random;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public MainBinding binding;
    /**
     * The latest sequence progress text, taken from preferences or a bus event; empty means no
     * saved progress.
     */
    public String sequenceTip;
    /**
     * The latest random progress text; startRandomTest reads the done count from index 1 up to the
     * first '/'.
     */
    public String randomTip;
    /**
     * Built once on the first interrupted random run and reused; only its message is refreshed on
     * each use.
     */
    public AlertDialog continueDialog;
    public PopupMenu moreMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHome();
    }

    /**
     * 顺序练习、随机练习成绩和进度显示
     */
    public final void updateProgressLabels() {
        // The keys depend on the selected subject through PrefKeys, so the subject must be set
        // before this runs; onTabSelected switches the subject first and then calls it.
        sequenceTip = SPUtils.getInstance().getString(PrefKeys.sequenceKey());
        if (TextUtils.isEmpty(sequenceTip)) {
            // With no saved text, the label shows zero progress against the question table's row
            // count, for example "(0/1500)" when the table holds 1500 rows.
            String progressCount = getProgressCountText();
            binding.sequenceTipText.setText(String.format("%s%s", getString(2131755130), progressCount));
        } else
            binding.sequenceTipText.setText(String.format("%s%s", getString(2131755130), sequenceTip));

        randomTip = SPUtils.getInstance().getString(PrefKeys.randomKey());
        if (TextUtils.isEmpty(randomTip)) {
            String progressCount = getProgressCountText();
            binding.randomTipText.setText(String.format("%s%s", getString(2131755125), progressCount));
        } else
            binding.randomTipText.setText(String.format("%s%s", getString(2131755125), randomTip));
    }

    public final void setupHome() {
        final String subjectOne = getString(2131755134);
        final String subjectFour = getString(2131755133);

        // Falls back to subject one when nothing is saved. A saved value that matches neither
        // title keeps position 0 and calls no PrefKeys setter.
        String subjectSelect = SPUtils.getInstance().getString("HOME_SUBJECT_SELECTED", subjectOne);
        int position = 0;
        if (subjectSelect.equals(subjectOne)) {
            PrefKeys.setSubjectOne();
            position = 0;
        } else if (subjectSelect.equals(subjectFour)) {
            PrefKeys.setSubjectFour();
            position = 1;
        }
        TabLayout tab = binding.tabLayout;
        // The tab is selected before the listener is added, so restoring the saved subject shows
        // no toast and writes no preference.
        tab.selectTab(tab.getTabAt(position));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() == null) {
                    return;
                }
                // Any tab whose text is not the subject-one title is treated as subject four.
                if (subjectOne.contentEquals(tab.getText())) {
                    PrefKeys.setSubjectOne();
                    AppUtils.showToast("已切换为科目一");
                    SPUtils.getInstance().put("HOME_SUBJECT_SELECTED", subjectOne);
                } else {
                    PrefKeys.setSubjectFour();
                    AppUtils.showToast("已切换为科目四");
                    SPUtils.getInstance().put("HOME_SUBJECT_SELECTED", subjectFour);
                }
                updateProgressLabels();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.appIcon.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.randomCard.setOnClickListener(this);
        binding.chapterCard.setOnClickListener(this);
        binding.examRecordCard.setOnClickListener(this);
        binding.collectionCard.setOnClickListener(this);
        binding.adsCard.setOnClickListener(this);
        binding.mockExamCard.setOnClickListener(this);
        binding.ratingCard.setOnClickListener(this);

        BusUtils.register(this);
        // After a 200 ms delay posted on the collection card, counts this launch and may show the
        // rating dialog.
        binding.collectionCard.postDelayed(this::maybeShowRating, 200);

        binding.appIcon.setOnLongClickListener(v -> {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.show();
            return true;
        });
        binding.ratingCard.setOnLongClickListener(v -> {
            showRatingDialog();
            return true;
        });
        // A long press first resets the shared sizes to 100 questions and 45 minutes. Two
        // single-choice dialogs then overwrite them, and only a choice in the second dialog opens
        // the tip. Closing either dialog without a choice keeps the reset values.
        binding.mockExamCard.setOnLongClickListener(v -> {
            PrefKeys.questionCount = 100;
            PrefKeys.totalCount = 100;
            PrefKeys.duration = 45;

            final CharSequence[] questionCounts = {"5", "10", "20", "50", "100"};
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("选择考试的题目数量")
                    .setSingleChoiceItems(questionCounts, 1, (dialog, which) -> {
                        final CharSequence[] durations = {"1", "2", "5", "10", "45"};
                        // For example, choosing "20" and then "5" sets questionCount and
                        // totalCount to 20 and duration to 5 before the tip opens.
                        Integer questionCount = Integer.valueOf(questionCounts[which].toString());
                        dialog.dismiss();
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("选择考试时间(分钟)")
                                .setSingleChoiceItems(durations, 1, (dialog1, which1) -> {
                                    Integer duration = Integer.valueOf(durations[which1].toString());
                                    PrefKeys.questionCount = questionCount;
                                    PrefKeys.totalCount = questionCount;
                                    PrefKeys.duration = duration;
                                    dialog1.dismiss();
                                    openMockExamTip();
                                }).show();
                    }).show();
            return true;
        });
        binding.adsCard.setOnLongClickListener(v -> {
            InitApp.initAds(this);
            return true;
        });
    }

    public final void openMockExamTip() {
        // When tryShowMockTipAd returns true, nothing more happens here; otherwise the tip
        // activity starts directly.
        if (AdManager.tryShowMockTipAd(this)) {
            return;
        }

        startActivity(new Intent(this, MockExamineTipActivity.class));
    }

    @Override
    public void releaseAd() {
        // Unregisters the bus registration made in setupHome.
        super.releaseAd();
        BusUtils.unregister(this);
    }

    /**
     * 顺序练习、随机练习进度更新
     */
    @BusUtils.Bus(tag = "EVENTBUS_REFRESH_HOME_UI")
    public void getMsg(EventMsg msg) {
        // Action 4 updates the sequence label and action 5 the random label. The matching field is
        // updated too, so startRandomTest sees the newest text before the next onResume.
        if (msg.action == 4) {
            sequenceTip = msg.tip;
            binding.sequenceTipText.setText(String.format("%s%s", getString(2131755130), sequenceTip));
        } else if (msg.action == 5) {
            randomTip = msg.tip;
            binding.randomTipText.setText(String.format("%s%s", getString(2131755125), randomTip));
        }
    }

    @BusUtils.Bus(tag = "EVENTBUS_BACK_TO_HOME")
    public void onADMsg(EventMsg msg) {
        if (msg.action == 4) {
            // Each return-to-home interstitial stays off unless its AdConfig flag is true.
            boolean sw = AdConfig.getBoolean("ad_interstitial_sequence2home", false);
            LogUtils.dTag("ttad", "show SEQUENCE2HOME ad:" + sw);
            if (sw) {
                getAdHelper().showInterstitial(this, null);
            }
        } else if (msg.action == 5 && AdConfig.getBoolean("ad_interstitial_random2home", false)) {
            getAdHelper().showInterstitial(this, null);
        }
        LogUtils.dTag("EVENTBUS_REFRESH_HOME_UI", msg);
    }

    @Override
    public void onBackPressed() {
        if (AdManager.tryShowExitAd(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        // A tap that comes too soon after the last one is ignored for every card.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.menu_button:
                showMoreMenu();
                break;
            case R.id.random_card: {
                AppUtils.trackEvent("random_test");
                startRandomTest();
                break;
            }
            case R.id.chapter_card: {
                AppUtils.trackEvent("chapter_test");
                Intent intent = new Intent(MainActivity.this, CategoryListActivity.class);
                intent.putExtra("CATEGORYLIST_TITLE", getString(2131755045));
                startActivity(intent);
                break;
            }
            case R.id.exam_record_card: {
                AppUtils.trackEvent("exam_record");
                // When the ad helper shows something, the record screen is not opened by this tap.
                if (AdManager.tryShowExamRecordAd(this)) {
                    return;
                }
                startActivity(new Intent(this, MockExamineRecordActivity.class));
                break;
            }
            case R.id.collection_card: {
                AppUtils.trackEvent("my_collection");
                Intent intent = new Intent(this, ExamineListActivity.class);
                intent.putExtra("examinelist_title", getString(2131755117));
                intent.putExtra("examinelist_action", 10);
                startActivity(intent);
                break;
            }
            case R.id.ads_card: {
                AppUtils.trackEvent("my_err_ques");
                if (AdManager.tryShowErrorAd(this)) {
                    break;
                }

                Intent intent = new Intent(this, ExamineListActivity.class);
                intent.putExtra("examinelist_title", getString(2131755251));
                intent.putExtra("examinelist_action", 9);
                startActivity(intent);
                break;
            }
            case R.id.mock_exam_card: {
                AppUtils.trackEvent("mock_exam");
                // A plain tap always uses the standard sizes of 50 questions, 100 total and 45
                // minutes, replacing any values chosen by long press.
                PrefKeys.totalCount = 100;
                PrefKeys.questionCount = 50;
                PrefKeys.duration = 45;
                openMockExamTip();
                break;
            }
            case R.id.special_item_test: {
                AppUtils.trackEvent("special_item_test");
                Intent intent = new Intent(MainActivity.this, CategoryListActivity.class);
                intent.putExtra("CATEGORYLIST_TITLE", getString(2131755131));
                startActivity(intent);
                break;
            }
            case R.id.rating_card:
                startActivity(new Intent(this, NewRuleActivity.class));
                break;
            case R.id.sequence_test: {
                AppUtils.trackEvent("sequence_test");
                // 直接进入考试页面
                startSequenceTest();
                break;
            }
        }
    }

    public final void startSequenceTest() {
        if (TextUtils.isEmpty(sequenceTip)) {
            startSequenceExam();
            return;
        }

        startSequenceExam();
    }

    public final void startSequenceExam() {
        final Intent intent = new Intent(this, ExamineListActivity.class);
        intent.putExtra("examinelist_title", getString(2131755130));
        intent.putExtra("examinelist_action", 4);
        startActivity(intent);
    }

    public final void startRandomExam() {
        // A stored seed of 0 counts as none, so a fresh random seed is drawn. The seed goes to the
        // list under PrefKeys.seedExtraKey().
        long realSeed = SPUtils.getInstance().getLong(PrefKeys.seedPrefKey(), 0L);
        if (realSeed == 0L) {
            realSeed = new Random().nextLong();
        }

        Intent intent = new Intent(this, ExamineListActivity.class);
        intent.putExtra("examinelist_title", getString(2131755125));
        intent.putExtra("examinelist_action", 5);
        intent.putExtra(PrefKeys.seedExtraKey(), realSeed);
        startActivity(intent);
    }

    public final void startRandomTest() {
        if (TextUtils.isEmpty(randomTip)) {
            startRandomExam();
            return;
        }

        // Parses a tip such as "(3/100)", where the text between index 1 and the slash is "3". A
        // count of "1" opens the run directly; any other count asks whether to continue or start
        // over.
        int start = randomTip.indexOf('/');
        String dealCount = randomTip.substring(1, start);
        if ("1".equals(dealCount)) {
            startRandomExam();
        } else {
            // 中途退出。继续、从头开始
            if (continueDialog == null) {
                continueDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setPositiveButton("继续做题", (dialog, which) -> startRandomExam())
                        .setNegativeButton("从头开始", (dialog, which) -> {
                            // Starting over clears the random-mode progress and sends a newly
                            // drawn seed instead of the stored one.
                            AppUtils.clearProgress(5);

                            long seed = new Random().nextLong();
                            Intent intent = new Intent(MainActivity.this, ExamineListActivity.class);
                            intent.putExtra("examinelist_title", getString(2131755125));
                            intent.putExtra("examinelist_action", 5);
                            intent.putExtra(PrefKeys.seedExtraKey(), seed);
                            startActivity(intent);
                        }).create();
            }
            // The message resource is formatted with the current random tip, so the dialog shows
            // the latest progress each time.
            continueDialog.setMessage(getString(2131755135, randomTip));
            AppUtils.showDialog(continueDialog);
        }
    }

    public final String getProgressCountText() {
        // Builds the zero-progress text from the question table's row count, as "(0/N)".
        return "(0/" + DaoManager.getInstance().getPortalDao().getQuestionDao().queryBuilder().count() + ")";
    }

    public final void showMoreMenu() {
        // Created once on first use, anchored to the app icon, and reused on later taps.
        if (moreMenu == null) {
            moreMenu = new PopupMenu(this, binding.appIcon);// 第二个参数是绑定的那个view
            // 获取布局文件
            moreMenu.getMenuInflater().inflate(2131492864, moreMenu.getMenu());

            moreMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_feedback:
                        startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
                        break;
                    case R.id.action_policy:
                        startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
                        break;
                    case R.id.action_rate:
                        AppUtils.openAppStore(MainActivity.this, getPackageName(), "");
                        break;
                    case R.id.action_help:
                        startActivity(new Intent(MainActivity.this, AboutActivity.class));
                        break;
                }
                return true;
            });
        }
        moreMenu.show();
    }

    @Override
    public void onResume() {
        // Refreshes the labels here so progress saved while another screen was on top is shown on
        // return.
        super.onResume();

        // refresh progress
        updateProgressLabels();
    }

    public final void showRatingDialog() {
        new AlertDialog.Builder(this)
                .setMessage("觉得这个应用如何?")
                .setNeutralButton("稍后再说", (dialog, which) -> {
                })
                .setPositiveButton("还不错", (dialog, which) -> {
                    AppUtils.openAppStore(MainActivity.this, getPackageName(), "");
                    // Either answer stores -1, and maybeShowRating then never prompts again;
                    // "稍后再说" leaves the counter unchanged.
                    SPUtils.getInstance().put("OPEN_APP_COUNT", -1);
                })
                .setNegativeButton("有点差", (dialog, which) -> {
                    startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
                    SPUtils.getInstance().put("OPEN_APP_COUNT", -1);
                }).show();
    }

    public final void maybeShowRating() {
        // The counter rises once per setupHome run. For example, the third run stores 3 and shows
        // the dialog, and the sixth shows it again, until an answer stores -1.
        int count = SPUtils.getInstance().getInt("OPEN_APP_COUNT", 0);
        if (count == -1) {
            return;
        }

        count += 1;
        SPUtils.getInstance().put("OPEN_APP_COUNT", count);

        if (count % 3 == 0) {
            showRatingDialog();
        }
    }
}
