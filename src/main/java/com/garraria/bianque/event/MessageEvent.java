package com.garraria.bianque.event;

/**
 * EventBus message between screens: type 1 keyword, 2 tab title, 11 illness tab, 12 article tab,
 * 22 class id, 100 page title or new avatar; content "评价" = a comment was published.
 * content starts as "" so subscribers can compare it without a null check.
 */
public class MessageEvent {
    private int type;
    private Object content = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
