/*
 * Inflates the question-detail layout, whose root is a ScrollView, and resolves ten views under it
 * once, at construction. Text views, an option RecyclerView, a result layout, and picture, GIF and
 * video views are then read as final fields by whatever code fills in a question.
 */
package app.exam.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.jiakao.R;
import com.draveto.jiakao.ui.widget.GifView;

/**
 * View binding of layout/examine_detail.xml: one field per view the code uses.
 */
public final class ExamineDetailBinding {

    public final ScrollView rootView;
    public final TextView analyseText;
    public final TextView answerText;
    public final TextView detailButton;
    public final GifView gifView;
    public final RecyclerView optionList;
    public final ImageView pictureView;
    public final LinearLayout resultLayout;
    public final TextView topicText;
    public final TextView typeText;
    public final VideoView videoView;

    /**
     * Lookups run once here. Any id missing from the layout leaves its field null rather than
     * failing, so a changed layout only shows up when that field is first used.
     */
    public ExamineDetailBinding(ScrollView rootView) {
        this.rootView = rootView;
        analyseText = rootView.findViewById(R.id.analyse_text);
        answerText = rootView.findViewById(R.id.answer_text);
        detailButton = rootView.findViewById(R.id.detail_button);
        gifView = rootView.findViewById(R.id.gif_view);
        optionList = rootView.findViewById(R.id.option_list);
        pictureView = rootView.findViewById(R.id.picture_view);
        resultLayout = rootView.findViewById(R.id.result_layout);
        topicText = rootView.findViewById(R.id.topic_text);
        typeText = rootView.findViewById(R.id.type_text);
        videoView = rootView.findViewById(R.id.video_view);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout detached; the caller adds the root to its own container.
     */
    public static ExamineDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Casting the inflated root requires the layout's top element to stay a ScrollView.
     */
    public static ExamineDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExamineDetailBinding((ScrollView) inflater.inflate(R.layout.examine_detail, parent, attachToParent));
    }
}
