package com.garraria.bianque.utils;

public class Utils {
    /**
     * Same rule as PhoneFormatCheckUtils, so a number accepted for the code is accepted for login.
     */
    public static boolean isPhoneNumber(String phone) {
        return PhoneFormatCheckUtils.isPhoneLegal(phone);
    }
}
