/*
 * Drives the mock exam from the home card, through the tip screen, into a timed
 * ExamineListActivity and on to FinishedExamActivity. It checks scoring, the pass mark, the
 * history cap and the saved ExamRecord rows. Every test starts from home with ads off, through
 * HomeTest.openHome, and moves the clock one second so the first card tap passes the fast-click
 * guard. startExam expects the tip screen on top of Host's stack. finish builds a result screen
 * straight from a made-up answer list, so scoring is tested without sitting an exam.
 */
package com.draveto.jiakao;

import static com.draveto.jiakao.CollectionTest.user;
import static com.draveto.jiakao.PracticeTest.answer;
import static com.draveto.jiakao.PracticeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ExamRecord;
import com.draveto.jiakao.ui.ExamineListActivity;
import com.draveto.jiakao.ui.FinishedExamActivity;
import com.draveto.jiakao.ui.MainActivity;
import com.draveto.jiakao.ui.MockExamineRecordActivity;
import com.draveto.jiakao.ui.MockExamineTipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.exam.ui.ExamineDetailFragment;

/**
 * The timed mock exam, its result and the exam records.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Rule
    public final Host host = new Host();
    public MainActivity home;

    @Before
    public void openHome() {
        home = HomeTest.openHome(host);
        // One second past the fast-click window lets the first card tap go through, as
        // HomeTest.tap does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    public ExamineListActivity startExam() {
        // Valid only after a card has opened the tip screen; otherwise the cast fails.
        MockExamineTipActivity tip = (MockExamineTipActivity) host.top();
        tip.findViewById(R.id.start_button).performClick();
        // settle pushes the exam activity that the start button launched, so top() returns it.
        host.settle();
        return (ExamineListActivity) host.top();
    }

    @Test
    public void mockExamAnswersQuietlyAndSubmitsItsResult() {
        home.binding.mockExamCard.performClick();
        host.settle();
        String rules = ((TextView) host.top().findViewById(R.id.rule_text)).getText().toString();
        // The default rules must name 50 questions, 45 minutes and full marks of 100.
        assertTrue(rules, rules.contains("50题") && rules.contains("45分钟") && rules.contains("100分"));
        ExamineListActivity exam = startExam();
        assertEquals(50, exam.questions.size());
        // Only seconds have passed on the 45-minute timer, so it reads between 44:50 and 44:59.
        assertTrue(exam.binding.countDownText.getText().toString().startsWith("44:5"));

        ExamineDetailFragment first = page(host, exam, 0);
        // The first letter of the answer string maps to an option index: "A" gives 0, "B" gives 1.
        int right = first.question.answer.charAt(0) - 'A';
        answer(host, first, right);
        // During the exam the result panel stays hidden after an answer, so answers are not marked
        // on the spot.
        assertEquals(View.GONE, first.binding.resultLayout.getVisibility());
        ExamineDetailFragment second = page(host, exam, 1);
        // (right + 1) % 2 always differs from the right index: 0 gives 1, 1 gives 0, 2 gives 1 and
        // 3 gives 0.
        answer(host, second, (second.question.answer.charAt(0) - 'A' + 1) % 2);
        second.binding.detailButton.performClick();
        String detail = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The detail dialog must not reveal the right answer while the exam runs.
        assertFalse(detail, detail.contains("正确答案"));
        ShadowDialog.getLatestDialog().dismiss();
        exam.binding.sheetButton.performClick();
        host.settle();
        // The answer sheet is a RecyclerView, the first child of the AlertDialog's custom frame.
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Both answered cells, one right and one wrong, have the same status-bar colour, so the
        // sheet shows that a question was answered but not whether it was right.
        for (int i = 0; i < 2; i++) {
            assertEquals(InitApp.getContext().getColor(R.color.colorStatusBar),
                    ((ColorDrawable) sheet.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor());
        }
        ShadowDialog.getLatestDialog().dismiss();

        // Sixty-one seconds pass, so the reported time starts with 01:0.
        host.advance(61_000);
        exam.binding.submitButton.performClick();
        host.settle();
        FinishedExamActivity result = (FinishedExamActivity) host.top();
        // Only the first answer is right, worth 2 points; when the first question has q_type 3 the
        // test expects 0 points, and both answers then count as wrong.
        int score = first.question.q_type == 3 ? 0 : 2;
        assertEquals(String.valueOf(score), result.binding.scoreText.getText().toString());
        assertEquals("不合格", result.binding.resultText.getText().toString());
        assertTrue(result.binding.timeText.getText().toString().startsWith("本次考试用时: 01:0"));
        // The wrong count follows the score: 0 points means two wrong answers, 2 points means one.
        assertEquals("本次错误题目: " + (score == 0 ? 2 : 1) + "道", result.binding.wrongCountText.getText().toString());
        assertEquals("历史考试次数: 1", result.binding.historyCountText.getText().toString());
        assertEquals(1, user().getRecordRepository().loadAll().size());
        result.binding.reviewWrongButton.performClick();
        // Reviewing the wrong answers starts action 11, the exam-review mode that CollectionTest
        // checks.
        assertEquals(11, shadowOf(result).getNextStartedActivity().getIntExtra("examinelist_action", 0));
    }

    @Test
    public void customExamRunsOutOfTimeAndMustBeSubmitted() {
        // A long press opens two list dialogs in turn, for question count and time; picking the
        // first entry of each gives 5 questions and a limit that runs out within 60 seconds.
        home.binding.mockExamCard.performLongClick();
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        count.getListView().performItemClick(null, 0, 0);
        AlertDialog minutes = (AlertDialog) ShadowDialog.getLatestDialog();
        minutes.getListView().performItemClick(null, 0, 0);
        host.settle();
        String rules = ((TextView) host.top().findViewById(R.id.rule_text)).getText().toString();
        assertTrue(rules, rules.contains("5题") && rules.contains("满分: 100分"));
        ExamineListActivity exam = startExam();
        assertEquals(5, exam.questions.size());

        // Sixty seconds use up the time, which brings up the time-up dialog with its countdown at
        // 00:00.
        host.advance(60_000);
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertEquals("00:00", ((TextView) timeUp.findViewById(R.id.count_down_text)).getText().toString());
        // Confirming submits the exam and closes the dialog; with nothing answered the score is 0.
        timeUp.findViewById(R.id.confirm_button).performClick();
        host.settle();
        assertFalse(timeUp.isShowing());
        assertEquals(FinishedExamActivity.class, host.top().getClass());
        assertEquals("0", ((FinishedExamActivity) host.top()).binding.scoreText.getText().toString());
    }

    /**
     * Builds right + wrong questions numbered from 1, the first right of them with result 1 and
     * the rest with 2; finish(host, 2, 1) gives questions 1 and 2 with result 1 and question 3
     * with result 2.
     */
    public static FinishedExamActivity finish(Host host, int right, int wrong) {
        List<DoneQuestion> done = new ArrayList<>();
        for (int i = 0; i < right + wrong; i++) {
            done.add(new DoneQuestion(i, (long) i + 1, i < right ? 1 : 2));
        }
        Intent intent = new Intent(InitApp.getContext(), FinishedExamActivity.class);
        intent.putExtra("SUBMIT_EXAM_RECORD", new ExamRecord(0, 0, 60_000, System.currentTimeMillis()));
        intent.putExtra("EXAMINE_QUESTIONS_RESULT", GsonUtils.toJson(done));
        return host.launch(intent);
    }

    @Test
    public void passMarkKeepsTheLastTenRecordsAndCountsThePassRate() {
        // Seeds ten records, three passing at 95 and seven failing at 40, with exam_time 1 through
        // 10.
        for (int i = 0; i < 10; i++) {
            user().getRecordRepository().insert(new ExamRecord(i < 3 ? 95 : 40, 1, 1000, i + 1));
        }
        // The score is the share right out of 100: 9 of 10 gives 90 and passes, while 8 of 10
        // gives 80 and fails.
        FinishedExamActivity result = finish(host, 9, 1);
        assertEquals("90", result.binding.scoreText.getText().toString());
        assertEquals("合格", result.binding.resultText.getText().toString());
        // History keeps ten records: the new one pushes out the oldest, so the count stays 10 and
        // the first row now has exam_time 2.
        assertEquals("历史考试次数: 10", result.binding.historyCountText.getText().toString());
        // With the oldest 95 dropped, the two remaining 95s and the new 90 pass: 3 of 10 records,
        // or 30%.
        assertEquals("通过率: 30%", result.binding.passRateText.getText().toString());
        assertEquals(10, user().getRecordRepository().loadAll().size());
        assertEquals(2L, user().getRecordRepository().loadAll().get(0).exam_time);

        assertEquals("不合格", finish(host, 8, 2).binding.resultText.getText().toString());
        assertEquals("100", finish(host, 30, 0).binding.scoreText.getText().toString());
        // An empty answer list scores 0 rather than failing on a division by zero.
        assertEquals("0", finish(host, 0, 0).binding.scoreText.getText().toString());
        FinishedExamActivity allRight = finish(host, 5, 0);
        allRight.binding.reviewWrongButton.performClick();
        // With no wrong answers, the review button starts nothing.
        assertNull(shadowOf(allRight).getNextStartedActivity());
    }

    @Test
    public void recordsCardListsTheRecords() {
        // Score 92, 4 wrong, 125 seconds and an epoch-millisecond time; the row must show 02:05
        // and that time's date.
        user().getRecordRepository().insert(new ExamRecord(92, 4, 125_000, 1_700_000_000_000L));
        home.binding.examRecordCard.performClick();
        host.settle();
        MockExamineRecordActivity records = (MockExamineRecordActivity) host.top();
        View row = ((androidx.recyclerview.widget.RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("92分", ((TextView) row.findViewById(R.id.score_text)).getText().toString());
        String detail = ((TextView) row.findViewById(R.id.detail_text)).getText().toString();
        assertTrue(detail, detail.contains("错题 4 道") && detail.contains("02:05") && detail.contains("2023-11-14"));
    }
}
