/*
 * Declares an empty class with an empty nested class, ImgsBean; neither one has a field.
 */
package com.garraria.bianque.bean;

public class ClassListBean {

    public static class ImgsBean {
    }
}
