/*
 * Wraps one MessageDetailBean whose single content string is read through
 * getMessageDetail().getContent(); the outer getter returns null while unset.
 */
package com.garraria.bianque.bean;

public class NewDetailsSysBean {

    private MessageDetailBean messageDetail;

    public MessageDetailBean getMessageDetail() {
        return messageDetail;
    }

    public static class MessageDetailBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
