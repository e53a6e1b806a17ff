/*
 * Read-only list of ListBean entries with headImg, time, title and content strings and int fields
 * isRead, id, newsStyle and askId; only isRead can be changed afterwards.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class MessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String headImg;
        private int isRead;
        private String time;
        private String title;
        private String content;
        private int id;
        private int newsStyle;
        private int askId;

        public String getHeadImg() {
            return headImg;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter here, so isRead is the one value callers can overwrite in place; the
         * change shows in the list that getList returns, since that list holds this same entry
         * object.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getNewsStyle() {
            return newsStyle;
        }

        public int getAskId() {
            return askId;
        }
    }
}
