/*
 * Lists either chapters or special categories from the local portal database and opens the
 * question list for the row tapped. The intent's title extra picks the mode in initView, which
 * also builds the adapter. loadData then fills that adapter, so initView must run first. Tapping a
 * row sends the row's cid to ExamineListActivity under a chapter or special key, with action 6 or
 * 7 depending on the mode.
 */
package com.draveto.jiakao.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draveto.jiakao.R;
import com.draveto.jiakao.base.BaseActivity;
import com.draveto.jiakao.datemodel.CategoryBean;
import com.draveto.jiakao.datemodel.PortalCategory;
import com.draveto.jiakao.datemodel.PortalChapter;

import app.exam.core.databinding.CategoryListBinding;
import app.exam.core.util.AppUtils;
import app.exam.core.util.DaoManager;

import java.util.List;

public class CategoryListActivity extends BaseActivity {

    public CategoryListBinding binding;
    public BaseQuickAdapter<CategoryBean, BaseViewHolder> adapter;
    public String title;
    /**
     * Starts in chapter mode, so a title that matches neither checked string still loads chapters.
     */
    public boolean isChapter = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryListBinding.inflate(getLayoutInflater());

        initView();
        setContentView(binding.getRoot());

        loadData();
    }

    /**
     * Each mode loads its whole table and drops the first row loaded, so that row never appears in
     * the list.
     */
    public final void loadData() {
        if (isChapter) {
            List<PortalChapter> data = DaoManager.getInstance().getPortalDao().getChapterDao().loadAll();
            data.remove(0);
            adapter.setList(data);
        } else {
            List<PortalCategory> categories = DaoManager.getInstance().getPortalDao().getCategoryDao().loadAll();
            categories.remove(0);
            adapter.setList(categories);
        }
    }

    public final void initView() {
        title = getIntent().getStringExtra("CATEGORYLIST_TITLE");
        // A title equal to the string MainActivity sends from its chapter card selects chapter
        // mode. The string it sends from special_item_test selects category mode.
        if (getString(2131755045).equals(title)) {
            isChapter = true;
        }
        if (getString(2131755131).equals(title)) {
            isChapter = false;
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        }
        binding.backButton.setOnClickListener(v -> finish());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Four color resources, cycled by row position in convert.
        int[] colors = new int[]{
                2131034165,
                2131034172,
                2131034163,
                2131034168
        };
        adapter = new BaseQuickAdapter<CategoryBean, BaseViewHolder>(2131427390) {
            @Override
            public void convert(BaseViewHolder holder, CategoryBean item) {
                // 索引从0开始
                int index = getItemPosition(item);

                holder.setText(R.id.title, item.getName());
                TextView numView = holder.getView(R.id.textView);
                // The position is zero-based, so the first row shows "1".
                numView.setText("" + (index + 1));
                // The badge view's background must be a GradientDrawable for this cast to succeed.
                GradientDrawable background = (GradientDrawable) numView.getBackground();
                // index % 4 cycles the badge color: rows 1 to 4 take the four colors in order, and
                // row 5 starts again with the first.
                background.setColor(ContextCompat.getColor(getContext(), colors[index % 4]));
                holder.setText(R.id.total_count, "" + item.getCount());
            }
        };
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> openExamineList(adapter.getItem(position)));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * isChapter == true  传入章的编号
     * isChapter != true  传入专项的编号
     */
    public final void openExamineList(CategoryBean categoryBean) {
        // A tap that isFastClick flags as too quick is dropped.
        if (AppUtils.isFastClick()) {
            return;
        }

        Intent intent = new Intent(this, ExamineListActivity.class);
        // The title reuses the string that chose this mode; action 6 marks a chapter and 7 a
        // special category.
        intent.putExtra("examinelist_title", getString(isChapter ? 2131755045 : 2131755131));
        intent.putExtra("examinelist_action", isChapter ? 6 : 7);
        if (isChapter) {
            intent.putExtra("EXAMINELIST_CHAPTER", categoryBean.getCid());
        } else {
            intent.putExtra("EXAMINELIST_SPECIAL", categoryBean.getCid());
        }
        startActivity(intent);
    }
}
