/*
 * Inflates layout/category_list.xml and looks up the back button, the title and the RecyclerView
 * once. The screen then sets the adapter and the text through the fields, and getRoot gives the
 * view to show.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/category_list.xml: one field per view the code uses.
 */
public final class CategoryListBinding {

    public final LinearLayout rootView;
    public final TextView backButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Each lookup searches the whole inflated tree; doing them all here keeps that search out of
     * later event handlers.
     */
    public CategoryListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.back_button);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        titleText = rootView.findViewById(R.id.title_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Casts the inflated root to LinearLayout, so the layout must keep that root type.
        return new CategoryListBinding((LinearLayout) inflater.inflate(R.layout.category_list, parent, attachToParent));
    }
}
