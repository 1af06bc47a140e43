/*
 * Header rows take view type 1 and sectionHeadResId, others type 0, unlike
 * BaseRecyclerViewAdapterHelper 3, which uses -99 and -100.
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Stand-in for BaseSectionQuickAdapter of BaseRecyclerViewAdapterHelper 3: header rows get their own layout and bind method. */
public abstract class BaseSectionQuickAdapter<T extends JSectionEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    static final int HEADER = 1;

    public final int sectionHeadResId;

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        super(layoutResId);
        this.sectionHeadResId = sectionHeadResId;
        setList(data);
    }

    protected abstract void convertHeader(VH helper, T item);

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader() ? HEADER : 0;
    }

    @Override
    protected int layoutFor(int viewType) {
        return viewType == HEADER ? sectionHeadResId : layoutResId;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        if (item.isHeader()) {
            convertHeader(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
