/*
 * Read-only holder of three strings, code, yzCode and msg, each returned unchanged by its getter.
 */
package com.garraria.bianque.bean;

public class LoginYanzhengBean {

    private String code;
    private String yzCode;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getYzCode() {
        return yzCode;
    }

    public String getMsg() {
        return msg;
    }
}
