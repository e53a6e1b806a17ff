/*
 * Read-only data holder: a list of ListBean entries, each with illImg, illTitle and content
 * strings and an int illId.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class IllnessListBean {

    /**
     * Null until something fills the field; getList hands back this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String illImg;
        private String illTitle;
        private String content;
        private int illId;

        public String getIllImg() {
            return illImg;
        }

        public String getIllTitle() {
            return illTitle;
        }

        public String getContent() {
            return content;
        }

        public int getIllId() {
            return illId;
        }
    }
}
