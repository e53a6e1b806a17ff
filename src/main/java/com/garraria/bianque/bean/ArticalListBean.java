/*
 * Holds one page of articles plus the ifmore int. Each article has a title, a view count, a list
 * of image strings, content, and an id kept as a string.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class ArticalListBean {

    /**
     * An int that sits next to the list; this class does not check its values.
     */
    private int ifmore;
    private List<ClassListBean> classList;

    public int getIfmore() {
        return ifmore;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean {

        private String title;
        private int lookNum;
        /**
         * The image strings for one article; this class fixes no count.
         */
        private List<String> imgs;
        private String content;
        private String articleId;

        public String getTitle() {
            return title;
        }

        public int getLookNum() {
            return lookNum;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getContent() {
            return content;
        }

        public String getArticleId() {
            return articleId;
        }
    }
}
