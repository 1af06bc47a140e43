/*
 * Reads new_rule_config.json from assets, flattens its sections into header and content rows, and
 * shows them in a RecyclerView through RuleAdapter, with a banner ad below. Each content row shows
 * the old text behind a marker image and, when it exists, the new text behind the "新" marker, with
 * listed substrings colored or bolded. RuleAdapter builds the "旧" and "新" markers whenever a
 * header binds and keeps them in fields that later content rows reuse. It builds the "增" and "除"
 * markers lazily, the first time a row without new text needs one.
 */
package com.draveto.jiakao.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draveto.jiakao.InitApp;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.datemodel.NewRuleConfigInfo;
import com.draveto.jiakao.datemodel.NewRuleInfo;

import app.shared.core.databinding.ActivityNewRuleBinding;
import app.shared.core.ui.drawable.MarkerDrawable;
import app.shared.core.util.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class NewRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initRuleList reads views through this, so it must be inflated before that call.
     */
    public ActivityNewRuleBinding binding;
    public NewRuleConfigInfo ruleConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewRuleBinding.inflate(getLayoutInflater());
        // Runs before setContentView because it needs only the inflated binding, not the attached
        // layout.
        initRuleList();
        setContentView(binding.getRoot());
        getAdHelper().showBanner("ad_banner_new_rule", binding.adContainer);
    }

    /**
     * Builds rows in config order: one header row per section, then one content row per inner list
     * of content_list. For example, a section with content_list [[a, b], [c]] yields a header, a
     * row with before a and after b, and a row with before c and no after.
     */
    public final void initRuleList() {
        binding.ivToolbarFinish.setOnClickListener(this);

        String result = ResourceUtils.readAssets2String("new_rule_config.json");
        ruleConfig = JsonHelper.getInstance().fromJson(result, NewRuleConfigInfo.class);
        List<NewRuleInfo> ruleInfoList = new ArrayList<>();
        // getSections() and each getContent_list() are iterated directly, so the config must
        // supply both lists.
        for (NewRuleConfigInfo.SectionsBean info : ruleConfig.getSections()) {
            String head = info.getName();
            ruleInfoList.add(new NewRuleInfo(head, true));

            String type = info.getType();
            List<List<NewRuleConfigInfo.SectionsBean.ContentListBean>> contentList = info.getContent_list();
            for (List<NewRuleConfigInfo.SectionsBean.ContentListBean> list : contentList) {
                // Every content row copies the section name so resolveMarker can test it when the
                // row has no new side.
                NewRuleInfo ruleInfo = new NewRuleInfo(head, type, null, null);
                // A null inner list still produces a row, with both sides left null.
                if (list != null) {
                    if (list.size() > 0) {
                        ruleInfo.setBefore(list.get(0));
                    }
                    if (list.size() > 1) {
                        ruleInfo.setAfter(list.get(1));
                    }
                }
                ruleInfoList.add(ruleInfo);
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RuleAdapter adapter = new RuleAdapter(ruleInfoList);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_finish: {
                finish();
                break;
            }
        }
    }

    /**
     * Binds header rows to rv_item_new_rule_header and content rows to rv_item_new_rule, keeping
     * the marker drawables in fields shared by every row it binds.
     */
    public class RuleAdapter extends BaseSectionQuickAdapter<NewRuleInfo, BaseViewHolder> {

        /**
         * oldMarker and newMarker are replaced on each header bind; addMarker and removeMarker are
         * created once and then cached.
         */
        public MarkerDrawable oldMarker, newMarker, addMarker, removeMarker;
        public int removeColor;
        public int addColor, markerSize, markerTextSize;

        public RuleAdapter(List<NewRuleInfo> data) {
            super(R.layout.rv_item_new_rule_header, R.layout.rv_item_new_rule, data);
            // Red is used for the "旧" and "除" markers, green for the "新" and "增" markers.
            removeColor = ContextCompat.getColor(InitApp.getContext(), R.color.color_Red);
            addColor = ContextCompat.getColor(InitApp.getContext(), R.color.color_Green);
            // Marker side and label size in pixels; at a density of 2, dp2px(18f) gives 36 and
            // dp2px(15f) gives 30.
            markerSize = SizeUtils.dp2px(18f);
            markerTextSize = SizeUtils.dp2px(15f);
        }

        /**
         * Sets the section title and rebuilds the old and new markers. convert reads those fields,
         * so content rows depend on a header having been bound first; the row list begins with a
         * header row.
         */
        @Override
        public void convertHeader(BaseViewHolder helper, NewRuleInfo item) {
            helper.setText(R.id.tv_text, item.getHead());

            MarkerDrawable.Config builder = MarkerDrawable.builder().config();
            builder.width(markerSize);
            builder.height(markerSize);
            oldMarker = builder.endConfig().build("旧", removeColor, markerTextSize);

            builder = MarkerDrawable.builder().config();
            builder.width(markerSize);
            builder.height(markerSize);
            newMarker = builder.endConfig().build("新", addColor, markerTextSize);

            // ImageSpan takes its size from the drawable's bounds, so each marker is given a
            // markerSize square at the origin.
            Rect bounds = new Rect();
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = markerSize;
            bounds.bottom = markerSize;
            oldMarker.setBounds(bounds);
            newMarker.setBounds(bounds);
        }

        @Override
        public void convert(BaseViewHolder helper, NewRuleInfo item) {
            NewRuleConfigInfo.SectionsBean.ContentListBean before = item.getBefore();

            // Two leading spaces: the span over index 0..1 replaces the first with the marker, and
            // the second separates marker from text.
            // A row built from a null or empty list has no old side; it shows the marker alone.
            String oldText = "  " + (before == null ? "" : before.getContent());
            SpannableStringBuilder builder = new SpannableStringBuilder(oldText);
            // With a new side the old text gets the "旧" marker; without one, the marker follows
            // the section title.
            MarkerDrawable marker = resolveMarker(item.getAfter(), item);
            ImageSpan imageSpan = new ImageSpan(marker, ImageSpan.ALIGN_CENTER);
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // With no entry, or with diff_type 0, the text is shown without marking.
            if (before == null || before.getDiff_type() == 0) {
                helper.setText(R.id.tv_rule_before, builder);
            } else {
                // applyDiffSpans searches the whole builder text, leading spaces included, so its
                // indices already line up with the spans set here.
                builder = applyDiffSpans(before, builder);
                helper.setText(R.id.tv_rule_before, builder);
            }

            NewRuleConfigInfo.SectionsBean.ContentListBean after = item.getAfter();
            if (after == null) {
                helper.setGone(R.id.tv_rule_after, true);
            } else {
                String newText = "  " + after.getContent();
                builder = new SpannableStringBuilder(newText);
                // The new side always uses newMarker, whatever the section title.
                ImageSpan addImageSpan = new ImageSpan(newMarker, ImageSpan.ALIGN_CENTER);
                builder.setSpan(addImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Shown explicitly because a recycled holder may still have this view gone from an
                // earlier row that had no new side.
                helper.setGone(R.id.tv_rule_after, false);
                if (after.getDiff_type() == 0) {
                    helper.setText(R.id.tv_rule_after, builder);
                } else {
                    builder = applyDiffSpans(after, builder);
                    helper.setText(R.id.tv_rule_after, builder);
                }
            }
        }

        // 没有新内容时，按分组标题改用“增”或“除”标记
        public final MarkerDrawable resolveMarker(NewRuleConfigInfo.SectionsBean.ContentListBean after, NewRuleInfo item) {
            // oldMarker stays the result when after is present, or when the section name contains
            // neither "新增" nor "移除". "新增" is tested first, so a name containing both gets the "增"
            // marker.
            MarkerDrawable result = oldMarker;

            if (after == null) {
                String head = item.getHead();
                if (head.contains("新增")) {
                    // Built on first need and reused for every later row; header binds never
                    // rebuild it.
                    if (addMarker == null) {
                        MarkerDrawable.Config builder = MarkerDrawable.builder().config();
                        builder.width(markerSize);
                        builder.height(markerSize);
                        addMarker = builder.endConfig().build("增", addColor, markerTextSize);
                        Rect bounds = new Rect();
                        bounds.top = 0;
                        bounds.left = 0;
                        bounds.right = markerSize;
                        bounds.bottom = markerSize;
                        addMarker.setBounds(bounds);
                    }
                    result = addMarker;
                } else if (head.contains("移除")) {
                    if (removeMarker == null) {
                        MarkerDrawable.Config builder = MarkerDrawable.builder().config();
                        builder.width(markerSize);
                        builder.height(markerSize);
                        removeMarker = builder.endConfig().build("除", removeColor, markerTextSize);
                        Rect bounds = new Rect();
                        bounds.top = 0;
                        bounds.left = 0;
                        bounds.right = markerSize;
                        bounds.bottom = markerSize;
                        removeMarker.setBounds(bounds);
                    }
                    result = removeMarker;
                }
            }
            return result;
        }

        /**
         * Marks the first occurrence of each subcontent string inside builder, as set by the
         * entry's diff_type, and returns the same builder with the spans added in place. For
         * example, with the text "  speed 60" and subcontent ["60", "90"], "60" is found at index
         * 8 and marked over 8..10, while "90" is not found and is skipped.
         */
        public final SpannableStringBuilder applyDiffSpans(NewRuleConfigInfo.SectionsBean.ContentListBean before, SpannableStringBuilder builder) {
            List<String> diffList = before.getSubcontent();
            if (diffList != null && !diffList.isEmpty()) {
                Integer diffType = before.getDiff_type();
                // Taken once; spans do not change the text, so the indices stay valid while spans
                // are added.
                String origin = builder.toString();
                for (String diffStr : diffList) {
                    int start = origin.indexOf(diffStr);
                    if (start == -1) {
                        // 索引没找到，跳过这一项，继续后面的
                        continue;
                    }

                    if (diffType == 1) {
                        // 找到匹配的索引了，加上颜色标志
                        try {
                            // Color.parseColor throws on a missing or unparsable diff_color; the
                            // catch drops only that span, and the loop goes on to the next
                            // substring.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(before.getDiff_color())),
                                    start, start + diffStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ignored) {
                        }
                    } else if (diffType == 2) {
                        // Bold ignores diff_color.
                        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + diffStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return builder;
        }
    }
}
