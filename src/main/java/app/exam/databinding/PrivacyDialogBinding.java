/*
 * Inflates the privacy dialog's layout and resolves its agree and disagree buttons and its text
 * view once, so callers can attach click handlers and set the text through final fields.
 */
package app.exam.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/privacy_dialog.xml: one field per view the code uses.
 */
public final class PrivacyDialogBinding {

    public final LinearLayout rootView;
    public final Button agreeButton;
    public final Button disagreeButton;
    public final TextView privacyText;

    /**
     * Each field is null if its id is missing from the layout under rootView.
     */
    public PrivacyDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        agreeButton = rootView.findViewById(R.id.agree_button);
        disagreeButton = rootView.findViewById(R.id.disagree_button);
        privacyText = rootView.findViewById(R.id.privacy_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root to be a LinearLayout.
        return new PrivacyDialogBinding((LinearLayout) inflater.inflate(R.layout.privacy_dialog, parent, attachToParent));
    }
}
