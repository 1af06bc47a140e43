/*
 * Inflates layout/about.xml and resolves its views once in the constructor, so screens read the
 * fields instead of calling findViewById each time. getRoot returns the view to pass as content.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/about.xml: one field per view the code uses.
 */
public final class AboutBinding {

    public final LinearLayout rootView;
    public final TextView buildText;
    public final TextView closeButton;
    public final TextView versionText;

    public AboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        buildText = rootView.findViewById(R.id.build_text);
        closeButton = rootView.findViewById(R.id.close_button);
        versionText = rootView.findViewById(R.id.version_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root itself, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
        return new AboutBinding((LinearLayout) inflater.inflate(R.layout.about, parent, attachToParent));
    }
}
