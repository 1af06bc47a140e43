/*
 * Inflates the count-down dialog's layout and resolves its confirm button and count-down text
 * once, at construction, so callers reach them as final fields.
 */
package app.exam.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/count_down_dialog.xml: one field per view the code uses.
 */
public final class CountDownDialogBinding {

    public final LinearLayout rootView;
    public final Button confirmButton;
    public final TextView countDownText;

    /**
     * Either field is null when its id is absent under rootView.
     */
    public CountDownDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        confirmButton = rootView.findViewById(R.id.confirm_button);
        countDownText = rootView.findViewById(R.id.count_down_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountDownDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast needs the layout's root element to be a LinearLayout, or inflation ends in a
     * ClassCastException.
     */
    public static CountDownDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CountDownDialogBinding((LinearLayout) inflater.inflate(R.layout.count_down_dialog, parent, attachToParent));
    }
}
