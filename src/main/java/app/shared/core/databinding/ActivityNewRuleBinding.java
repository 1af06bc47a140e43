/*
 * Inflates the screen's layout and resolves a FrameLayout ad container, a TextView and a
 * RecyclerView once, so the activity reads them as final fields.
 */
package app.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/activity_new_rule.xml: one field per view the code uses.
 */
public final class ActivityNewRuleBinding {

    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final TextView ivToolbarFinish;
    public final RecyclerView recyclerView;

    /**
     * Any id missing from the layout leaves its field null.
     */
    public ActivityNewRuleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.ad_container);
        ivToolbarFinish = rootView.findViewById(R.id.iv_toolbar_finish);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNewRuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root to be a LinearLayout. The one-argument inflate passes
        // no parent, which leaves the root detached for the caller to place.
        return new ActivityNewRuleBinding((LinearLayout) inflater.inflate(R.layout.activity_new_rule, parent, attachToParent));
    }
}
