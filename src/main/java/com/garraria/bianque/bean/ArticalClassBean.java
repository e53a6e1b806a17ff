/*
 * Holds the article class list from a reply. Each class has a title and an int id.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class ArticalClassBean {

    private List<ClassListBean> classList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean {

        private String classTitle;
        private int classId;

        public String getClassTitle() {
            return classTitle;
        }

        public int getClassId() {
            return classId;
        }
    }
}
