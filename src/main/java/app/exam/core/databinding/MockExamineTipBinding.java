/*
 * Inflates layout/mock_examine_tip.xml and holds the back button, the rule text and a start
 * Button, all resolved once in the constructor. getRoot gives the view the screen shows.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/mock_examine_tip.xml: one field per view the code uses.
 */
public final class MockExamineTipBinding {

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView ruleText;
    public final Button startButton;

    public MockExamineTipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        ruleText = rootView.findViewById(R.id.rule_text);
        // Typed as Button, so the layout must declare a Button or a subclass of it under this id.
        startButton = rootView.findViewById(R.id.start_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MockExamineTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MockExamineTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root cast requires a LinearLayout.
        return new MockExamineTipBinding((LinearLayout) inflater.inflate(R.layout.mock_examine_tip, parent, attachToParent));
    }
}
