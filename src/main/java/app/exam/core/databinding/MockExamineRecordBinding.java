/*
 * Inflates layout/mock_examine_record.xml and holds a back button, a RecyclerView and an
 * empty-state text. All three are resolved once in the constructor, so the screen works through
 * the fields, and getRoot is the view to show.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/mock_examine_record.xml: one field per view the code uses.
 */
public final class MockExamineRecordBinding {

    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    public MockExamineRecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        emptyText = rootView.findViewById(R.id.empty_text);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MockExamineRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MockExamineRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        return new MockExamineRecordBinding((LinearLayout) inflater.inflate(R.layout.mock_examine_record, parent, attachToParent));
    }
}
