/*
 * Read-only list of ListBean entries, each with ints askStyle, askId, isPL and illId and a string
 * illName; isPL alone has a setter.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class MyInterrogationBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int askStyle;
        private int askId;
        private int isPL;
        private int illId;
        private String illName;

        public int getAskStyle() {
            return askStyle;
        }

        public int getAskId() {
            return askId;
        }

        public int getIsPL() {
            return isPL;
        }

        /**
         * Changes isPL on the entry itself, so the list returned by getList reflects it without
         * being reloaded.
         */
        public void setIsPL(int isPL) {
            this.isPL = isPL;
        }

        public int getIllId() {
            return illId;
        }

        public String getIllName() {
            return illName;
        }
    }
}
