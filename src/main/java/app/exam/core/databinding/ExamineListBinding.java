/*
 * Inflates layout/examine_list.xml and holds its views: a ViewPager2 for paging, a title, a
 * countdown text, an empty-state text and the action buttons. All lookups happen once in the
 * constructor, so the fields are ready as soon as inflate returns. getRoot gives the view the
 * activity shows.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import com.draveto.jiakao.R;

/**
 * View binding of layout/examine_list.xml: one field per view the code uses.
 */
public final class ExamineListBinding {

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView collectButton;
    public final TextView countDownText;
    public final TextView emptyText;
    public final TextView removeButton;
    public final TextView sheetButton;
    public final TextView submitButton;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * Every field is final and assigned here, so none can be rebound after construction.
     */
    public ExamineListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        collectButton = rootView.findViewById(R.id.collect_button);
        countDownText = rootView.findViewById(R.id.count_down_text);
        emptyText = rootView.findViewById(R.id.empty_text);
        removeButton = rootView.findViewById(R.id.remove_button);
        sheetButton = rootView.findViewById(R.id.sheet_button);
        submitButton = rootView.findViewById(R.id.submit_button);
        titleText = rootView.findViewById(R.id.title_text);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExamineListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExamineListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ExamineListBinding((LinearLayout) inflater.inflate(R.layout.examine_list, parent, attachToParent));
    }
}
