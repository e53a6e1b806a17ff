package com.garraria.bianque.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CheckListUtils {
    /**
     * 去重: the list without repeated entries, in first-seen order.
     */
    public static List<String> getList(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * Joins the entries with "、" (multi-choice answer ids).
     */
    public static String listToString1(List<String> list) {
        return TextUtils.join("、", list);
    }

    /**
     * Joins the entries with "," (the case picture names sent as one parameter).
     */
    public static String listToString2(List<String> list) {
        return TextUtils.join(",", list);
    }
}
