/*
 * One row of the flattened list that the section adapter shows. A header row carries only the
 * section name and the header flag. A content row carries the section name, the type and up to two
 * entries: the old one in before and the new one in after. Either entry stays null when the source
 * row lacks it.
 */
package com.draveto.jiakao.datemodel;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class NewRuleInfo extends JSectionEntity {
    public boolean isHeader;
    /**
     * Kept on content rows too, because resolveMarker tests it to choose a marker when after is
     * null.
     */
    public String head;
    public String type;
    public NewRuleConfigInfo.SectionsBean.ContentListBean before;
    public NewRuleConfigInfo.SectionsBean.ContentListBean after;

    public NewRuleInfo() {
    }

    public NewRuleInfo(String head, boolean isHeader) {
        this.head = head;
        this.isHeader = isHeader;
    }

    public NewRuleInfo(String head, String type,
                       NewRuleConfigInfo.SectionsBean.ContentListBean before,
                       NewRuleConfigInfo.SectionsBean.ContentListBean after) {
        this.head = head;
        this.type = type;
        this.before = before;
        this.after = after;
    }

    /**
     * The section adapter calls this to choose the header layout over the item layout for a row.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NewRuleConfigInfo.SectionsBean.ContentListBean getBefore() {
        return before;
    }

    public void setBefore(NewRuleConfigInfo.SectionsBean.ContentListBean before) {
        this.before = before;
    }

    public NewRuleConfigInfo.SectionsBean.ContentListBean getAfter() {
        return after;
    }

    public void setAfter(NewRuleConfigInfo.SectionsBean.ContentListBean after) {
        this.after = after;
    }
}
