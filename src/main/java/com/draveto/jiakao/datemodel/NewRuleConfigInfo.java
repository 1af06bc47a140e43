/*
 * Holds the parsed rule-comparison config as a list of sections, each with a name, a type and a
 * list of content rows, where each row is a short list of text entries. NewRuleActivity reads
 * index 0 of each row as the old text and index 1 as the new text, and ignores any further
 * entries. An entry can list substrings in subcontent to be marked; diff_type chooses the mark and
 * diff_color gives its color.
 */
package com.draveto.jiakao.datemodel;

import java.util.List;

public class NewRuleConfigInfo {
    public List<SectionsBean> sections;

    public List<SectionsBean> getSections() {
        return sections;
    }

    public void setSections(List<SectionsBean> sections) {
        this.sections = sections;
    }

    public static class SectionsBean {
        public String name;
        public String type;
        /**
         * An inner list may be null, empty or hold one entry; such rows show no new side, and null
         * or empty ones show the marker with no old text.
         */
        public List<List<ContentListBean>> content_list;

        public List<List<ContentListBean>> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<List<ContentListBean>> content_list) {
            this.content_list = content_list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ContentListBean {
            public String content;
            public String diff_color;
            /**
             * 0 means no marking, 1 colors each subcontent match with diff_color, and 2 makes it
             * bold; applyDiffSpans marks nothing for any other value.
             */
            public int diff_type;
            /**
             * Each string is searched for in the displayed text; only its first occurrence is
             * marked, and a string that is not found is skipped.
             */
            public List<String> subcontent;

            public ContentListBean(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDiff_color() {
                return diff_color;
            }

            public void setDiff_color(String diff_color) {
                this.diff_color = diff_color;
            }

            public int getDiff_type() {
                return diff_type;
            }

            public void setDiff_type(int diff_type) {
                this.diff_type = diff_type;
            }

            public List<String> getSubcontent() {
                return subcontent;
            }

            public void setSubcontent(List<String> subcontent) {
                this.subcontent = subcontent;
            }
        }
    }
}
