package com.garraria.bianque.utils;

import java.util.Locale;

public class CountDownTimerUtils {
    /**
     * 剩余时间 as "HH:mm:ss"; hours are not wrapped at a day, e.g. 93784 s gives "26:03:04".
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
