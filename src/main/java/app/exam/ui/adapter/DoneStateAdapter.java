/*
 * Binds each answer-sheet cell from a DoneQuestion: its number comes from its adapter position,
 * and its colours from its state and hideResult.
 */
package app.exam.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draveto.jiakao.R;
import com.draveto.jiakao.datemodel.DoneQuestion;


/**
 * The answer sheet: one numbered cell per question, green when answered right, red when wrong. With
 * hideResult (the mock exam) every answered cell is blue, whether right or wrong.
 */
public class DoneStateAdapter extends BaseQuickAdapter<DoneQuestion, BaseViewHolder> {

    public boolean hideResult;

    public DoneStateAdapter() {
        super(R.layout.item_done_state);
    }

    @Override
    public void convert(BaseViewHolder holder, DoneQuestion item) {
        TextView cell = (TextView) holder.itemView;
        // Cells count from 1, so the item at position 0 shows "1".
        cell.setText(String.valueOf(getItemPosition(item) + 1));
        int state = item.getState();
        // hideResult is tested first, so it overrides both right and wrong, but state 0 never
        // takes it. Any state other than 1 or 2 falls through to the fixed neutral colour.
        cell.setBackgroundColor(state != 0 && hideResult ? ContextCompat.getColor(getContext(), R.color.colorStatusBar)
                : state == 1 ? ContextCompat.getColor(getContext(), R.color.color_true_state)
                : state == 2 ? ContextCompat.getColor(getContext(), R.color.color_false_state) : Color.parseColor("#ECEFF1"));
        // Only state 0 keeps dark text; every other state is white on colour.
        cell.setTextColor(state == 0 ? Color.parseColor("#212121") : Color.WHITE);
    }
}
