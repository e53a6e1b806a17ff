/*
 * Validates phone strings against one compiled pattern; null fails, and matches() needs the whole
 * string, so spaces or a +86 prefix also fail.
 */
package com.garraria.bianque.utils;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {
    /**
     * 大陆手机号: 11 digits, "1" then 3-9, e.g. 13812345678.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String str) {
        return str != null && PHONE.matcher(str).matches();
    }
}
