/*
 * Checks feedback submission against a local FeedbackServer, the About screen's version texts, the
 * privacy dialog's link to the policy, and the new-rules list's sections, markers and spans. The
 * feedback test is the only one that waits on real time: it polls the main looper until the form
 * finishes. marker reads the label of the MarkerDrawable in the first ImageSpan at a TextView's
 * start. The rules test uses these labels to tell old, new, added and removed rows apart.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.datemodel.NewRuleInfo;
import com.draveto.jiakao.ui.AboutActivity;
import com.draveto.jiakao.ui.FeedBackActivity;
import com.draveto.jiakao.ui.NewRuleActivity;
import com.draveto.jiakao.ui.PrivacyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.List;

import app.shared.core.ui.drawable.MarkerDrawable;
import feedback.FeedbackServer;

/**
 * Feedback, about, the privacy policy and the new rules.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void feedbackReachesTheServerAndCloses() throws Exception {
        // The server listens on the port of the app's feedback_url string, so the form posts to it
        // unchanged.
        int port = URI.create(InitApp.getContext().getString(R.string.feedback_url)).getPort();
        FeedbackServer server = new FeedbackServer(port);
        try {
            FeedBackActivity form = host.launch(new Intent(InitApp.getContext(), FeedBackActivity.class));
            // This first submit, with empty fields, must not send anything: the server later holds
            // exactly one request.
            form.binding.submitButton.performClick();
            form.binding.contentEdit.setText("题目解析很清楚");
            form.binding.contactEdit.setText("qq 12345");
            form.binding.submitButton.performClick();
            // Polls up to 100 times at 50 ms, about five seconds in all, so the reply can post
            // back to the main looper and finish the form.
            for (int i = 0; i < 100 && !form.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(form.isFinishing());
            assertEquals(1, server.received.size());
            assertEquals("题目解析很清楚", server.received.get(0).get("content"));
            assertEquals("qq 12345", server.received.get(0).get("contact"));
        } finally {
            // Stopping with no delay frees the port even when an assertion has failed.
            server.server.stop(0);
        }
    }

    @Test
    public void aboutShowsThePackageVersion() {
        AboutActivity about = host.launch(new Intent(InitApp.getContext(), AboutActivity.class));
        assertEquals("版本: 3.6.2", about.binding.versionText.getText().toString());
        assertEquals("Build: 3602", about.binding.buildText.getText().toString());
    }

    @Test
    public void privacyDialogLinkOpensThePolicy() {
        host.launchApp();
        // horizontalMargin is a fraction of the screen width, and the dialog's must be under 1.
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getAttributes().horizontalMargin < 1);
        // The first ClickableSpan in the dialog's text is the policy link; calling its onClick
        // acts as a tap.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        host.settle();
        assertEquals(PrivacyPolicyActivity.class, host.top().getClass());
    }

    public static String marker(TextView view) {
        // Assumes the first character carries an ImageSpan whose drawable is a MarkerDrawable;
        // otherwise the index or the cast fails.
        return ((MarkerDrawable) ((Spanned) view.getText()).getSpans(0, 1, ImageSpan.class)[0].getDrawable()).text;
    }

    @Test
    public void newRulesListSectionsWithMarksHighlightsAndBanner() {
        NewRuleActivity rules = host.launch(new Intent(InitApp.getContext(), NewRuleActivity.class));
        // 100 ms let the RecyclerView lay out and bind its rows before the holders are read.
        host.advance(100);
        RecyclerView list = rules.binding.recyclerView;
        // Eight items counting section headers; item 0 is the header row.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("修改条款", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        TextView before = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_rule_before);
        TextView after = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_rule_after);
        assertEquals("旧", marker(before));
        assertEquals("新", marker(after));
        // Row 1's new text carries one colour span, and row 2's carries one bold span.
        assertEquals(1, ((Spanned) after.getText()).getSpans(0, after.length(), ForegroundColorSpan.class).length);
        TextView bold = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_rule_after);
        assertEquals(1, ((Spanned) bold.getText()).getSpans(0, bold.length(), StyleSpan.class).length);

        // Scrolling to the end binds the later rows, so their holders exist.
        list.scrollToPosition(7);
        host.advance(100);
        TextView added = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_rule_before);
        assertEquals("增", marker(added));
        // An added row shows its marker in the before view and hides the after view.
        assertFalse(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_rule_after).isShown());
        assertEquals("除", marker(list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_rule_before)));

        // A row from an empty list has no old side: it shows its marker alone.
        ((NewRuleActivity.RuleAdapter) list.getAdapter()).setList(List.of(new NewRuleInfo("新增条款", true), new NewRuleInfo("新增条款", null, null, null)));
        // After setList the list is rebound; row 1, built with null fields, still gets the added
        // marker.
        host.advance(100);
        assertEquals("增", marker(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_rule_before)));

        // The banner container ends with one child view.
        assertEquals(1, ((ViewGroup) rules.findViewById(R.id.ll_main_banner)).getChildCount());
    }
}
