package com.garraria.bianque.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /**
     * Time of day "HH:mm" of a millis value given as text (shown alone today, after "昨天" yesterday).
     */
    public static String getTime(String timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.parseLong(timestamp));
    }

    /**
     * Date and time "yyyy-MM-dd HH:mm" for older times.
     */
    public static String getTime2(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(timestamp);
    }
}
