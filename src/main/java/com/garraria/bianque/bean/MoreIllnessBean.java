/*
 * Two-level read-only data: a list of ListBean groups, each with a classTitle and a nested list of
 * ClassIllListBean entries holding an illId and an illTitle.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class MoreIllnessBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String classTitle;
        /**
         * Inner list of this group; like the outer list it stays null when unfilled.
         */
        private List<ClassIllListBean> classIllList;

        public String getClassTitle() {
            return classTitle;
        }

        public List<ClassIllListBean> getClassIllList() {
            return classIllList;
        }

        public static class ClassIllListBean {

            private int illId;
            private String illTitle;

            public int getIllId() {
                return illId;
            }

            public String getIllTitle() {
                return illTitle;
            }
        }
    }
}
