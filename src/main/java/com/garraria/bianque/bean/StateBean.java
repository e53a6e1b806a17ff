/*
 * Read-only pair of an int code and a string msg.
 */
package com.garraria.bianque.bean;

public class StateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
