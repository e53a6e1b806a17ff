package com.garraria.bianque.utils;

import java.util.Calendar;
import java.util.Date;

public class AgeUtils {
    /**
     * 根据出生日期计算年龄, e.g. "25岁". A null date (unparsable text at the caller) gives "".
     * The year is counted only once the birthday has been reached this year.
     */
    public static String getAgeFromBirthTime(Date birth) {
        if (birth == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0) + "岁";
    }
}
