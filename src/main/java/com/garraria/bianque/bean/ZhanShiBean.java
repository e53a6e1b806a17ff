/*
 * Read-only list of ListBean entries, each pairing an illTitle string with an int illId; getList
 * returns the stored list, or null when unfilled.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class ZhanShiBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String illTitle;
        private int illId;

        public String getIllTitle() {
            return illTitle;
        }

        public int getIllId() {
            return illId;
        }
    }
}
