/*
 * Holds banner entries from a reply. Each entry carries an image, a bannerStyle string and several
 * possible targets: a url, an article id, and an illness title and id. This class does not decide
 * which target applies.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class BannerBean {

    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {

        private String img;
        private String bannerStyle;
        private String url;
        private String articleId;
        private String illTitle;
        /**
         * Unlike articleId, illId is a primitive, so a value that is never set reads as 0, not
         * null.
         */
        private int illId;

        public String getImg() {
            return img;
        }

        public String getBannerStyle() {
            return bannerStyle;
        }

        public String getUrl() {
            return url;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getIllTitle() {
            return illTitle;
        }

        public int getIllId() {
            return illId;
        }
    }
}
