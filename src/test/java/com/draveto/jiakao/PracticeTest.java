/*
 * Exercises the question screens on the bundled bank. ExamineListActivity is opened with an action
 * code and one long extra. The static helpers turn its pager to a page, find that page's
 * ExamineDetailFragment and tap its options. Tests then read the fragment's views, the activity's
 * questions and doneList, the error-record table and SPUtils values stored under PrefKeys names.
 * The tests use action 4 for sequence practice, 5 for a seeded random order, 6 for a chapter and 7
 * for a special list.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.ui.CategoryListActivity;
import com.draveto.jiakao.ui.ExamineListActivity;
import com.draveto.jiakao.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.exam.common.PrefKeys;
import app.exam.core.util.DaoManager;
import app.exam.ui.ExamineDetailFragment;

/**
 * Practice on the shipped bank: sequence, random, chapter and special practice, pictures and the
 * answer sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Rule
    public final Host host = new Host();

    /**
     * Every intent carries the same title, the action code and exactly one caller-chosen long
     * extra.
     */
    public static ExamineListActivity open(Host host, int action, String extra, long value) {
        Intent intent = new Intent(InitApp.getContext(), ExamineListActivity.class);
        intent.putExtra("examinelist_title", "练习");
        intent.putExtra("examinelist_action", action);
        intent.putExtra(extra, value);
        return host.launch(intent);
    }

    public static ExamineDetailFragment page(Host host, ExamineListActivity list, int position) {
        // Switches page without animation, then advances 100 ms so the page's fragment is attached
        // before the lookup.
        list.binding.viewPager.setCurrentItem(position, false);
        host.advance(100);
        // The tag is "f" followed by the question's qid, so pages are found by qid rather than by
        // position. The result is null if that page was never created.
        return (ExamineDetailFragment) list.getSupportFragmentManager().findFragmentByTag("f" + list.questions.get(position).qid);
    }

    /**
     * Taps the options at these positions, then the confirm row of a multiple choice.
     */
    public static void answer(Host host, ExamineDetailFragment page, int... options) {
        RecyclerView list = page.binding.optionList;
        for (int option : options) {
            // Each option row is found by adapter position and clicked, with 20 ms of virtual time
            // after each tap.
            list.findViewHolderForAdapterPosition(option).itemView.performClick();
            host.advance(20);
        }
        // For q_type 3 the row at adapter position 4 is tapped last, and only then is the multiple
        // choice checked. In the tests, single-answer questions show their result after one option
        // tap.
        if (page.question.q_type == 3) {
            list.findViewHolderForAdapterPosition(4).itemView.performClick();
        }
    }

    public static int indexOfQid(ExamineListActivity list, long qid) {
        // The probe has only a qid, with zeros and nulls elsewhere, so this finds a question only
        // through ExamineQuestion's equals. An absent qid gives -1, which makes page() throw.
        return list.questions.indexOf(new ExamineQuestion(0L, qid, null, null, null, 0, null, null, null, null, null, null));
    }

    @Test
    public void sequencePracticeChecksStoresAndResumes() {
        MainActivity home = HomeTest.openHome(host);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(R.id.sequence_test).performClick();
        host.settle();
        ExamineListActivity list = (ExamineListActivity) host.top();
        // Sequence order begins at qid 1.
        assertEquals(1L, (long) list.questions.get(0).qid);

        ExamineDetailFragment first = page(host, list, 0);
        // Position 1 is not the right answer A. The result, the analysis text and one error record
        // all appear straight away.
        answer(host, first, 1);
        assertEquals("回答错误，正确答案：A", first.binding.answerText.getText().toString());
        assertEquals(View.VISIBLE, first.binding.resultLayout.getVisibility());
        assertEquals(first.question.analyse, first.binding.analyseText.getText().toString());
        assertEquals(1, DaoManager.getInstance().getDaoSession().getErrRecordDao().loadAll().size());

        // qid 15 is a multiple choice with answer ABC: two of three is wrong, all three is right.
        ExamineDetailFragment multi = page(host, list, indexOfQid(list, 15));
        answer(host, multi, 0, 1);
        assertEquals("回答错误，正确答案：ABC", multi.binding.answerText.getText().toString());
        // For qid 20, positions 1 to 3 are the expected answer, so the reply is right.
        ExamineDetailFragment multi2 = page(host, list, indexOfQid(list, 20));
        answer(host, multi2, 1, 2, 3);
        assertEquals("回答正确", multi2.binding.answerText.getText().toString());

        // Turning to position 2 updates the home tip at once. The count shown is the position plus
        // one: 2 gives "(3/100)".
        page(host, list, 2);
        assertEquals("顺序练习(3/100)", home.binding.sequenceTipText.getText().toString());
        list.finish();
        host.settle();
        assertEquals(MainActivity.class, host.top().getClass());

        // Reopening without an extra resumes at the stored position 2. The done state is 2 for the
        // wrong first answer and 1 for the right qid 20.
        ExamineListActivity again = open(host, 4, "", 0);
        assertEquals(2, again.binding.viewPager.getCurrentItem());
        assertEquals(2, again.doneList.get(0).getState());
        assertEquals(1, again.doneList.get(indexOfQid(again, 20)).getState());

        // Recreated (a rotation), the screen's restored page still shows its question.
        host.stack.get(host.stack.size() - 1).recreate();
        ExamineDetailFragment restored = page(host, (ExamineListActivity) host.top(), 2);
        // The topic is shown after the position plus one and an enumeration comma, so page 2 reads
        // "3、" followed by the topic.
        assertEquals("3、" + restored.question.topic, restored.binding.topicText.getText().toString());
    }

    @Test
    public void backFromSequenceShowsTheHomeInterstitialWhereSwitchedOn() {
        // With MainActivity underneath, finishing a sequence list returns to home with a dialog
        // showing.
        MainActivity home = host.launch(new Intent(InitApp.getContext(), MainActivity.class));
        open(host, 4, "", 0).finish();
        host.settle();
        assertEquals(home, host.top());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void randomOrderFollowsTheSeedAndStartOverClearsProgress() {
        List<Long> order = new ArrayList<>();
        // Two opens with seed 42 must give the same qid order. That order must not begin at qid 1,
        // and the seed must be stored under seedPrefKey.
        for (ExamineQuestion question : open(host, 5, PrefKeys.seedExtraKey(), 42L).questions) {
            order.add(question.qid);
        }
        List<Long> again = new ArrayList<>();
        for (ExamineQuestion question : open(host, 5, PrefKeys.seedExtraKey(), 42L).questions) {
            again.add(question.qid);
        }
        assertEquals(order, again);
        assertNotEquals(1L, (long) order.get(0));
        assertEquals(42L, SPUtils.getInstance().getLong(PrefKeys.seedPrefKey(), 0L));

        // Stored progress "(5/100)" and position 4 make the random card ask first. The negative
        // button resets the progress to "(1/100)".
        SPUtils.getInstance().put(PrefKeys.randomProgressKey(), "(5/100)");
        SPUtils.getInstance().put(PrefKeys.randomPositionKey(), 4);
        MainActivity home = host.launch(new Intent(InitApp.getContext(), MainActivity.class));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.binding.randomCard.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertEquals("(1/100)", SPUtils.getInstance().getString(PrefKeys.randomProgressKey()));
        // The default of 42 also fails the check when the seed extra is missing, so the new list
        // must carry a new seed.
        assertNotEquals(42L, host.top().getIntent().getLongExtra(PrefKeys.seedExtraKey(), 42L));
    }

    @Test
    public void chapterAndSpecialListsOpenTheirQuestions() {
        // The title extra selects the chapter list. Row 1 shows chapter 2 with 26 questions.
        // Tapping it opens action 6 with exactly those 26, all with cid 2.
        Intent chapters = new Intent(InitApp.getContext(), CategoryListActivity.class);
        chapters.putExtra("CATEGORYLIST_TITLE", "章节练习");
        CategoryListActivity list = host.launch(chapters);
        RecyclerView rows = list.binding.recyclerView;
        assertEquals(4, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("道路交通信号及其含义", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        assertEquals("26", ((TextView) row.findViewById(R.id.total_count)).getText().toString());
        row.performClick();
        host.settle();
        ExamineListActivity chapter = (ExamineListActivity) host.top();
        assertEquals(6, chapter.action);
        assertEquals(26, chapter.questions.size());
        for (ExamineQuestion question : chapter.questions) {
            assertEquals(2L, (long) question.cid);
        }

        Intent specials = new Intent(InitApp.getContext(), CategoryListActivity.class);
        specials.putExtra("CATEGORYLIST_TITLE", "专项练习");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((CategoryListActivity) host.launch(specials)).binding.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        host.settle();
        assertEquals(6, ((ExamineListActivity) host.top()).questions.size());
    }

    public static Bitmap draw(View view) {
        // The bitmap takes the view's size, and Bitmap.createBitmap throws on a zero width or
        // height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The gif's frames follow the real clock (each lasts 500 ms), so this waits real time.
     */
    public static boolean changesOverTime(View view) throws InterruptedException {
        Bitmap before = draw(view);
        // 600 ms spans more than one 500 ms frame, so a playing gif must differ. sameAs compares
        // size, config and every pixel.
        Thread.sleep(600);
        return !before.sameAs(draw(view));
    }

    @Test
    public void picturesShowAndGifPlaysAndPausesWithThePage() throws InterruptedException {
        // Special list 104 holds qid 25 with a still picture and qid 22 with a gif.
        ExamineListActivity list = open(host, 7, "EXAMINELIST_SPECIAL", 104L);
        ExamineDetailFragment png = page(host, list, indexOfQid(list, 25));
        assertNotNull(png.binding.pictureView.getDrawable());
        // Tapping the picture adds a fragment tagged "展示图片" and shows a dialog. The dialog is
        // dismissed before the gif page is opened.
        png.binding.pictureView.performClick();
        host.settle();
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("展示图片").isAdded());
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();
        host.settle();

        ExamineDetailFragment gif = page(host, list, indexOfQid(list, 22));
        assertEquals(View.VISIBLE, gif.binding.gifView.getVisibility());
        Bitmap frame = draw(gif.binding.gifView);
        // A non-transparent pixel proves the gif view has drawn a frame.
        assertNotEquals(0, Color.alpha(frame.getPixel(frame.getHeight() / 2, frame.getHeight() / 2)));
        assertTrue(changesOverTime(gif.binding.gifView));
        // Pausing the activity must pause the gif and freeze its frames, and resuming must restart
        // them.
        host.stack.get(0).pause();
        assertTrue(gif.binding.gifView.isPaused());
        assertFalse(changesOverTime(gif.binding.gifView));
        host.stack.get(0).resume();
        assertFalse(gif.binding.gifView.isPaused());
        assertTrue(changesOverTime(gif.binding.gifView));
    }

    @Test
    public void answerSheetShowsDoneStatesAndJumps() {
        ExamineListActivity list = open(host, 4, "", 0);
        // Position 0 is the right answer for the first question, so its sheet cell should take
        // color_true_state.
        answer(host, page(host, list, 0), 0);
        list.binding.sheetButton.performClick();
        host.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The grid is the first child of the AlertDialog's custom frame.
        RecyclerView grid = (RecyclerView) ((ViewGroup) sheet.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(InitApp.getContext().getColor(R.color.color_true_state),
                ((ColorDrawable) grid.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        assertFalse(list.doneList.get(0).equals(new DoneQuestion(0)));
        // Tapping cell 5 jumps the pager to page 5 and closes the sheet.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(5, list.binding.viewPager.getCurrentItem());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void subjectFourHasItsOwnBankAndProgress() {
        // Position 7 is stored under the key read before the switch. The subject-four bank then
        // opens at page 0 with 100 questions from qid 10001, so its progress is kept apart.
        SPUtils.getInstance().put(PrefKeys.orderedPositionKey(), 7);
        PrefKeys.setSubjectFour();
        ExamineListActivity list = open(host, 4, "", 0);
        assertEquals(100, list.questions.size());
        assertEquals(10001L, (long) list.questions.get(0).qid);
        assertEquals(0, list.binding.viewPager.getCurrentItem());
    }
}
