/*
 * Shows one exam question, grades the answer on the page and hands the result to the hosting
 * ExamineListActivity. newInstance packs the question, its list position and an action code into
 * arguments, and onCreate unpacks them. onCreateView then fills in the type label, the media, the
 * numbered topic and the analysis, and builds the option list, whose adapter calls back with the
 * chosen letters. That callback compares the letters with question.answer, shows the result unless
 * the action is 8, and reports a DoneQuestion through saveAnswer. Lifecycle hooks pause and resume
 * whichever gif or video is visible.
 */
package app.exam.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.draveto.jiakao.R;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.ui.ExamineListActivity;
import com.draveto.jiakao.ui.widget.GifView;

import app.exam.common.ResultCallback;
import app.exam.databinding.ExamineDetailBinding;
import app.exam.ui.adapter.OptionAdapter;
import app.exam.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One question page: option list, picture, gif or video, and the result once answered. Arguments
 * are read in onCreate and kept, so a page recreated from saved state shows its question again.
 */
public class ExamineDetailFragment extends Fragment {

    /**
     * Action code from the arguments; 8 means the result is saved but not shown.
     */
    public ExamineQuestion question;
    public int action;

    public ArrayList<String> options;
    public OptionAdapter optionAdapter;

    public ExamineDetailBinding binding;
    /**
     * Zero-based index in the question list; it is shown as position + 1 in the topic and sent in
     * each DoneQuestion.
     */
    public int position;
    /**
     * Created on the first picture tap and reused for later taps on this page.
     */
    public ImageDialogFragment imageDialog;

    public static ExamineDetailFragment newInstance(ExamineQuestion question,
                                                    int position,
                                                    int action) {
        ExamineDetailFragment fragment = new ExamineDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("examinedetail_question", question);
        args.putInt("QUESTION_POS", position);
        args.putInt("examinelist_action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            question = (ExamineQuestion) args.getSerializable("examinedetail_question");
            position = args.getInt("QUESTION_POS");
            action = args.getInt("examinelist_action");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ExamineDetailBinding.inflate(inflater, container, false);
        // Without a question, the empty layout is returned with no listeners or options, so none
        // of the answer flow runs.
        if (question == null) {
            LogUtils.e("ExamineDetailFragment question is null");
            return binding.getRoot();
        }
        binding.detailButton.setOnClickListener(v -> openQuestionDetail());
        binding.typeText.setText(getTypeLabel(question.q_type));
        showPicture(question.pic_name);
        binding.topicText.setText((position + 1) + "、" + question.topic);
        binding.analyseText.setText(question.analyse);

        setupOptions(binding.optionList, question,
                new ResultCallback<List<Character>>() {
                    @Override
                    public void onResult(List<Character> selectedAnswers) {
                        // isRight starts true and can only drop to false. Example: for a
                        // two-character answer, picking both right options plus a third fails on
                        // the size test, while picking exactly those two passes.
                        boolean isRight = true;
                        StringBuilder sb = new StringBuilder();
                        char[] chars = question.answer.toCharArray();
                        // 选项数须一致且每个正确选项都被选中，同时拼出正确答案的字母
                        for (char ch : chars) {
                            isRight = isRight && selectedAnswers.size() == chars.length &&
                                    selectedAnswers.contains(ch);
                            // Each answer character is turned into an index and back into a
                            // letter, building the correct-answer text used in the wrong state.
                            sb.append(AppUtils.indexToLetter(AppUtils.charToIndex(ch)));
                        }
                        if (action == 8) {
                            // 此模式下不显示答题结果
                            saveAnswer(isRight);
                            return;
                        }
                        String state = getString(R.string.wrong_state, sb.toString());
                        binding.answerText.setTextColor(isRight ?
                                ContextCompat.getColor(getContext(), R.color.color_true_state) :
                                ContextCompat.getColor(getContext(), R.color.color_false_state));
                        binding.answerText.setText(isRight ? getString(R.string.right_state) : state);
                        // resultLayout becomes visible only here, so action 8, which returns
                        // early, never shows it.
                        binding.resultLayout.setVisibility(View.VISIBLE);
                        saveAnswer(isRight);
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both call pauseMedia, which only touches views that are visible.
        pauseMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeMedia();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseMedia();
    }

    /**
     * Only showPicture makes the gif or video view visible, so a question with a plain picture
     * leaves both untouched here.
     */
    public final void pauseMedia() {
        GifView gifView = binding.gifView;
        if (gifView.getVisibility() == View.VISIBLE) {
            gifView.setPaused(true);
        }
        VideoView videoView = binding.videoView;
        if (videoView.getVisibility() == View.VISIBLE && videoView.canPause()) {
            videoView.pause();
        }
    }

    public final void showPicture(String picName) {
        // Names ending in .mp4 are played from the app's raw resources: the extension is dropped
        // and the rest becomes the resource name in an android.resource URI.
        if (picName.endsWith(".mp4")) {
            binding.pictureView.setVisibility(View.GONE);
            VideoView videoView = binding.videoView;
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse("android.resource://" + Utils.getApp().getPackageName()
                    + "/raw/" + picName.replace(".mp4", "")));
            videoView.setMediaController(new MediaController(getActivity()));
            videoView.requestFocus();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            videoView.setOnErrorListener((mp, what, extra) -> {
                return true;
            });
        } else {
            int pictureResId = getPictureResId(picName);
            // A resId of 0 skips all picture handling, and the picture view gets no click
            // listener.
            if (pictureResId != 0) {
                try {
                    // A gif hides the picture view and returns early, so gifs get no
                    // tap-to-enlarge listener.
                    if (picName.endsWith(".gif")) {
                        binding.gifView.setVisibility(View.VISIBLE);
                        binding.gifView.setMovieResource(pictureResId);
                        binding.pictureView.setVisibility(View.GONE);
                        return;
                    } else {
                        binding.pictureView.setImageResource(pictureResId);
                    }
                } catch (Resources.NotFoundException e) {
                    LogUtils.e(e.getMessage());
                }
                // Still images reach this line even after a NotFoundException, so a tap opens the
                // enlarged image dialog.
                binding.pictureView.setOnClickListener(v -> showImageDialog(pictureResId));
            }
        }
    }

    public final void resumeMedia() {
        GifView gifView = binding.gifView;
        if (gifView.getVisibility() == View.VISIBLE && gifView.isPaused()) {
            gifView.setPaused(false);
        }
        VideoView videoView = binding.videoView;
        if (videoView.getVisibility() == View.VISIBLE) {
            // The prepared listener makes the video loop and start once the player is ready;
            // resume is called only when it isn't already playing.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                mp.start();
            });
            if (!videoView.isPlaying()) {
                videoView.resume();
            }
        }
    }

    public final void openQuestionDetail() {
        // The cast expects the host to be ExamineListActivity; getActivity is null after detach,
        // and then nothing happens.
        ExamineListActivity activity = (ExamineListActivity) getActivity();
        if (activity != null) {
            activity.showQuestionDetail(question);
        }
    }

    /**
     * Strips only the last extension before the lookup. Example: a.b.jpg becomes a.b, and a name
     * without a dot is used as it is.
     */
    public final int getPictureResId(String picName) {
        int index = picName.lastIndexOf('.');
        if (index != -1) {
            picName = picName.substring(0, index);
        }
        return AppUtils.getResId(picName);
    }

    public final void saveAnswer(boolean isRight) {
        ExamineListActivity activity = (ExamineListActivity) getActivity();
        if (activity != null) {
            // The third argument is 1 when right and 2 when wrong; err_time is set to now for
            // every answer, right or wrong.
            DoneQuestion dq = new DoneQuestion(position, question.qid, isRight ? 1 : 2);
            dq.err_time = System.currentTimeMillis();
            activity.onQuestionAnswered(isRight, dq);
        }
    }

    public final void setupOptions(RecyclerView list,
                                   ExamineQuestion question,
                                   ResultCallback<List<Character>> callback) {
        // Only non-empty options are listed, in order a to d, so a question with two options gets
        // two rows.
        options = new ArrayList<>();
        if (!TextUtils.isEmpty(question.option_a)) {
            options.add(question.option_a);
        }
        if (!TextUtils.isEmpty(question.option_b)) {
            options.add(question.option_b);
        }
        if (!TextUtils.isEmpty(question.option_c)) {
            options.add(question.option_c);
        }
        if (!TextUtils.isEmpty(question.option_d)) {
            options.add(question.option_d);
        }
        optionAdapter = new OptionAdapter(options);
        optionAdapter.setMultiChoice(question.q_type == 3,
                getContext());
        optionAdapter.setCallback(callback);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(optionAdapter);
    }

    public final void showImageDialog(final int pictureResId) {
        // The resource is set before show, which lets the one dialog instance display different
        // pictures.
        if (imageDialog == null) {
            imageDialog = new ImageDialogFragment();
        }
        imageDialog.setImageResId(pictureResId);
        if (getFragmentManager() != null) {
            imageDialog.show(getFragmentManager(), "展示图片");
        }
    }

    /**
     * Maps q_type 1, 2 and 3 to the true/false, single-choice and multi-choice labels; any other
     * value gives an empty label.
     */
    public final String getTypeLabel(int questionType) {
        if (questionType == 1) {
            return "判断";
        } else if (questionType == 2) {
            return "单选";
        } else if (questionType == 3) {
            return "多选";
        }
        return "";
    }

}
