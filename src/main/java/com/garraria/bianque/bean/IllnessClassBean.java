package com.garraria.bianque.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds illness classes from a reply, with a more int and a moreImg image string next to the list.
 * Each ListBean has an id, a title and an image, and TabAdapter reads its title.
 */
public class IllnessClassBean {

    private List<ListBean> list;
    /**
     * An int that sits next to the list; this class does not read it.
     */
    private int more;
    private String moreImg;

    public List<ListBean> getList() {
        return list;
    }

    public int getMore() {
        return more;
    }

    public String getMoreImg() {
        return moreImg;
    }

    /**
     * Serializable, with a setter for every field, so an entry can be built in code or passed
     * through an Intent.
     */
    public static class ListBean implements Serializable {

        private int classId;
        private String classTitle;
        private String classImg;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getClassImg() {
            return classImg;
        }

        public void setClassImg(String classImg) {
            this.classImg = classImg;
        }
    }
}
