/*
 * Holds a list of prescription orders. Each order has the illness name, patient name, age, sex and
 * time, with serveType, askStyle and askId as ints.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class ChuFangBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String illName;
        private String time;
        /**
         * Age is a String, while sex is an int code.
         */
        private String age;
        private int serveType;
        private int askStyle;
        /**
         * askId is a primitive, so an id that is never set reads as 0.
         */
        private int askId;
        private int sex;
        private String name;

        public String getIllName() {
            return illName;
        }

        public String getTime() {
            return time;
        }

        public String getAge() {
            return age;
        }

        public int getServeType() {
            return serveType;
        }

        public int getAskStyle() {
            return askStyle;
        }

        public int getAskId() {
            return askId;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }
    }
}
