/*
 * Inflates layout/main.xml and holds its views. These are the menu button, the app icon, a
 * TabLayout, the mock exam, random, exam-record, collection, chapter, rating and ads cards, and
 * the two tip texts. All lookups run once in the constructor, so the screen reads and updates them
 * through the fields. getRoot is the view it shows.
 */
package app.exam.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveto.jiakao.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/main.xml: one field per view the code uses.
 */
public final class MainBinding {

    public final LinearLayout rootView;
    public final TextView adsCard;
    public final ImageView appIcon;
    public final TextView chapterCard;
    public final TextView collectionCard;
    public final TextView examRecordCard;
    public final TextView menuButton;
    public final TextView mockExamCard;
    public final LinearLayout randomCard;
    public final TextView randomTipText;
    public final TextView ratingCard;
    public final TextView sequenceTipText;
    public final TabLayout tabLayout;

    public MainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adsCard = rootView.findViewById(R.id.ads_card);
        appIcon = rootView.findViewById(R.id.app_icon);
        chapterCard = rootView.findViewById(R.id.chapter_card);
        collectionCard = rootView.findViewById(R.id.collection_card);
        examRecordCard = rootView.findViewById(R.id.exam_record_card);
        menuButton = rootView.findViewById(R.id.menu_button);
        mockExamCard = rootView.findViewById(R.id.mock_exam_card);
        // The only card typed as a LinearLayout while the others are TextViews, so the layout must
        // keep these view types for the assignments to hold.
        randomCard = rootView.findViewById(R.id.random_card);
        randomTipText = rootView.findViewById(R.id.random_tip_text);
        ratingCard = rootView.findViewById(R.id.rating_card);
        sequenceTipText = rootView.findViewById(R.id.sequence_tip_text);
        tabLayout = rootView.findViewById(R.id.tab_layout);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Needs a LinearLayout root for the cast.
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, parent, attachToParent));
    }
}
