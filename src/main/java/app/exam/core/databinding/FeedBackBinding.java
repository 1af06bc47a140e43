/*
 * Inflates layout/feed_back.xml and exposes the content and contact EditTexts plus the back and
 * submit buttons. The screen reads input and wires clicks through these fields, and getRoot is the
 * view to show.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/feed_back.xml: one field per view the code uses.
 */
public final class FeedBackBinding {

    public final LinearLayout rootView;
    public final TextView backButton;
    public final EditText contactEdit;
    public final EditText contentEdit;
    public final TextView submitButton;

    public FeedBackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        contactEdit = rootView.findViewById(R.id.contact_edit);
        contentEdit = rootView.findViewById(R.id.content_edit);
        submitButton = rootView.findViewById(R.id.submit_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedBackBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static FeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FeedBackBinding((LinearLayout) inflater.inflate(R.layout.feed_back, parent, attachToParent));
    }
}
