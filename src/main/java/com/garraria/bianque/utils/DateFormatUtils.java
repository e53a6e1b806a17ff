package com.garraria.bianque.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Millis to "yyyy-MM-dd", or to "yyyy-MM-dd HH:mm" when showTime is true.
     */
    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(timestamp);
    }

    /**
     * "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm" when showTime is true) to millis; 0 when the text cannot
     * be parsed. Trailing text such as the seconds of "yyyy-MM-dd HH:mm:ss" is ignored.
     */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
