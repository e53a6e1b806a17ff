/*
 * Holds a list of patients. Each patient has an int id, a name, a phone, an age as a string and a
 * sex as an int.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class HuanZheListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * id is a primitive, so an id that is never set reads as 0.
         */
        private int id;
        private String name;
        private String phone;
        private String age;
        private int sex;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }
    }
}
