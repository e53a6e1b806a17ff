package com.garraria.bianque.utils;

import java.util.regex.Pattern;

public class CheckChineseUtils {
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 是否含有汉字: true as soon as one character is a Chinese character.
     */
    public static boolean haveChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }
}
