/*
 * Inflates layout/finished_exam.xml and holds its views. These are a score text with a
 * ProgressBar, the pass rate, result, time, wrong-count and history-count texts, and the finish
 * and review buttons. The constructor resolves them once, so the screen only fills text and
 * progress through the fields; getRoot gives the view to show.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draveto.jiakao.R;

/**
 * View binding of layout/finished_exam.xml: one field per view the code uses.
 */
public final class FinishedExamBinding {

    public final LinearLayout rootView;
    public final TextView finishButton;
    public final TextView historyCountText;
    public final TextView passRateText;
    public final TextView resultText;
    public final Button reviewWrongButton;
    public final ProgressBar scoreProgress;
    public final TextView scoreText;
    public final TextView timeText;
    public final TextView wrongCountText;

    public FinishedExamBinding(LinearLayout rootView) {
        this.rootView = rootView;
        finishButton = rootView.findViewById(R.id.finish_button);
        historyCountText = rootView.findViewById(R.id.history_count_text);
        passRateText = rootView.findViewById(R.id.pass_rate_text);
        resultText = rootView.findViewById(R.id.result_text);
        // Typed as Button, unlike the TextView finish control; if the layout declares another view
        // type under this id, the assignment throws ClassCastException.
        reviewWrongButton = rootView.findViewById(R.id.review_wrong_button);
        scoreProgress = rootView.findViewById(R.id.score_progress);
        scoreText = rootView.findViewById(R.id.score_text);
        timeText = rootView.findViewById(R.id.time_text);
        wrongCountText = rootView.findViewById(R.id.wrong_count_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FinishedExamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FinishedExamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root must be a LinearLayout for this cast.
        return new FinishedExamBinding((LinearLayout) inflater.inflate(R.layout.finished_exam, parent, attachToParent));
    }
}
