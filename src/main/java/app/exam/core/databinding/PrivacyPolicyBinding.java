/*
 * Inflates layout/privacy_policy.xml and keeps only the back button besides the root, found once
 * in the constructor; getRoot gives the view the screen shows.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/privacy_policy.xml: one field per view the code uses.
 */
public final class PrivacyPolicyBinding {

    public final LinearLayout rootView;
    public final TextView backButton;

    public PrivacyPolicyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the root itself.
        return inflate(inflater, null, false);
    }

    public static PrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Needs a LinearLayout root, or the cast throws.
        return new PrivacyPolicyBinding((LinearLayout) inflater.inflate(R.layout.privacy_policy, parent, attachToParent));
    }
}
