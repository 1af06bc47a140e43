/*
 * Inflates layout/index.xml and exposes only its root, since no child view is looked up; getRoot
 * is what the screen shows.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draveto.jiakao.R;

/**
 * View binding of layout/index.xml: one field per view the code uses.
 */
public final class IndexBinding {

    public final LinearLayout rootView;

    public IndexBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs a LinearLayout root, or it throws ClassCastException.
        return new IndexBinding((LinearLayout) inflater.inflate(R.layout.index, parent, attachToParent));
    }
}
