/*
 * Shows one row per option, plus a confirm row in multiple-choice mode, and keeps the chosen
 * option codes in selected. Taps add or toggle codes until answer() sets answered, sorts the list
 * and hands it to the callback; every later tap is ignored. setMultiChoice must run before the
 * first bind, because the row count and the confirm text depend on it.
 */
package app.exam.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.exam.common.ResultCallback;
import app.exam.core.util.AppUtils;

/**
 * A question's options. A single choice answers at the first tap; a multiple choice toggles
 * options and answers from the confirm row after them. The callback gets the chosen options in the
 * answer's code, sorted; after that the options no longer change.
 */
public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> options;
    /**
     * Holds option codes, not indexes; the callback receives this same list.
     */
    public final List<Character> selected = new ArrayList<>();
    public boolean multiChoice;
    public boolean answered;
    public String confirmText;
    public ResultCallback<List<Character>> callback;

    public OptionAdapter(List<String> options) {
        this.options = options;
    }

    public void setMultiChoice(boolean multiChoice, Context context) {
        this.multiChoice = multiChoice;
        confirmText = context.getString(R.string.confirm_answer);
    }

    public void setCallback(ResultCallback<List<Character>> callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Multiple choice adds one row after the options. For example, 4 options give 5 rows, with
        // the confirm row at position 4.
        return options.size() + (multiChoice ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (position == options.size()) {
            view.setText(confirmText);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                // Confirming with nothing chosen does nothing, so a multiple-choice answer always
                // carries at least one code.
                if (!answered && !selected.isEmpty()) {
                    answer();
                }
            });
            return;
        }
        char code = AppUtils.indexToLetter(position).charAt(0);
        view.setText(code + "、" + options.get(position));
        view.setGravity(Gravity.START);
        view.setSelected(selected.contains(code));
        view.setOnClickListener(v -> {
            if (answered) {
                return;
            }
            if (!multiChoice) {
                selected.add(code);
                answer();
            } else if (!selected.remove((Character) code)) {
                selected.add(code);
            }
            // Rebinding updates the row's selected look; in single-choice mode answer() has
            // already run, so the row redraws as chosen and locked.
            notifyItemChanged(position);
        });
    }

    public final void answer() {
        answered = true;
        // Sorting makes the result independent of tap order: codes tapped in reverse order still
        // arrive ascending.
        Collections.sort(selected);
        if (callback != null) {
            callback.onResult(selected);
        }
    }
}
