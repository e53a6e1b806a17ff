/*
 * Holds one string field, like, with a getter and a setter.
 */
package com.garraria.bianque.bean;

public class ArticalDeatailsInfoBean {

    private String like;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
