/*
 * Holds a list of hot search words as plain strings.
 */
package com.garraria.bianque.bean;

import java.util.List;

public class HotListBean {

    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
