/*
 * Exercises the collected-questions store, the lists built from it and from the wrong-answer
 * records, and the review of an exam's answers. Each test opens ExamineListActivity in an action
 * mode through PracticeTest.open, clicks buttons and pages, then checks both the screen and the
 * DAO rows. The DAO rows are read through the static user() helper, which ExamTest also imports.
 * The review test instead passes a JSON list of done questions in the intent.
 */
package com.draveto.jiakao;

import static com.draveto.jiakao.PracticeTest.answer;
import static com.draveto.jiakao.PracticeTest.open;
import static com.draveto.jiakao.PracticeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.greendao.DaoSession;
import com.draveto.jiakao.ui.ExamineListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import app.exam.core.util.DaoManager;

/**
 * Collecting questions, the collection (10), the wrong questions (9) and an exam's wrong answers
 * (11).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public final Host host = new Host();

    public static DaoSession user() {
        return DaoManager.getInstance().getDaoSession();
    }

    @Test
    public void collectToggleAndTheCollectionList() {
        // Action 4 is what the sequence-practice card starts, as HomeTest shows.
        ExamineListActivity practice = open(host, 4, "", 0);
        assertEquals("收藏", practice.binding.collectButton.getText().toString());
        practice.binding.collectButton.performClick();
        assertEquals("收藏完成", Host.toastText());
        assertEquals("已收藏", practice.binding.collectButton.getText().toString());
        // Page 2 holds question 3; on page 3 two clicks collect and then remove the question,
        // which leaves two rows.
        page(host, practice, 2);
        practice.binding.collectButton.performClick();
        page(host, practice, 3);
        practice.binding.collectButton.performClick();
        practice.binding.collectButton.performClick();
        assertEquals("已移除收藏", Host.toastText());
        assertEquals(2, user().getCollectDao().loadAll().size());

        ExamineListActivity collection = open(host, 10, "", 0);
        // The collection comes back as questions 1 and 3, the two kept from the practice run.
        assertEquals(Arrays.asList(1L, 3L), Arrays.asList(collection.questions.get(0).qid, collection.questions.get(1).qid));
        collection.binding.removeButton.performClick();
        // settle runs the removal's posted work before the toast and the list are checked.
        host.settle();
        assertEquals("移除完成", Host.toastText());
        assertEquals(1, collection.questions.size());
        // The first removal drops question 1, the page being shown, so question 3 is the row left.
        assertEquals(3L, (long) user().getCollectDao().loadAll().get(0).qid);
        collection.binding.removeButton.performClick();
        host.settle();
        // Removing the last row empties the list, and the empty text is shown in place of pages.
        assertEquals(View.VISIBLE, collection.binding.emptyText.getVisibility());
    }

    @Test
    public void wrongAnswersListRefreshAndRemove() {
        // Option 1 on question 1 is a wrong answer, so it writes one error record, whose time is
        // saved for comparison.
        answer(host, page(host, open(host, 4, "", 0), 0), 1);
        long firstTime = user().getErrRecordDao().loadAll().get(0).err_time;

        // Moving the clock five seconds makes the second wrong answer's err_time differ from the
        // first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        ExamineListActivity wrong = open(host, 9, "", 0);
        assertEquals(1, wrong.questions.size());
        assertEquals(1L, (long) wrong.questions.get(0).qid);
        answer(host, page(host, wrong, 0), 1);
        // A second wrong answer to the same question updates its record, so there is still only
        // one row.
        assertEquals(1, user().getErrRecordDao().loadAll().size());
        assertNotEquals(firstTime, (long) user().getErrRecordDao().loadAll().get(0).err_time);

        wrong.binding.removeButton.performClick();
        host.settle();
        // Remove on the wrong-answer list deletes the error record itself, not only the row on
        // screen.
        assertTrue(user().getErrRecordDao().loadAll().isEmpty());
        assertEquals(View.VISIBLE, wrong.binding.emptyText.getVisibility());
        // The collection, untouched in this test, opens empty as well.
        assertEquals(View.VISIBLE, open(host, 10, "", 0).binding.emptyText.getVisibility());
    }

    @Test
    public void examReviewShowsExactlyThePassedQuestions() {
        Intent intent = new Intent(InitApp.getContext(), ExamineListActivity.class);
        intent.putExtra("examinelist_action", 11);
        // Two done questions, 30 and 7, both with result 2, the value ExamTest.finish gives a
        // wrong answer.
        intent.putExtra("EXAMINE_QUESTIONS_RESULT", GsonUtils.toJson(Arrays.asList(new DoneQuestion(0, 30L, 2), new DoneQuestion(1, 7L, 2))));
        ExamineListActivity review = host.launch(intent);
        assertEquals(2, review.questions.size());
        // The review lists 7 before 30, the reverse of the order in the JSON.
        assertEquals(7L, (long) review.questions.get(0).qid);
        assertEquals(30L, (long) review.questions.get(1).qid);
    }
}
