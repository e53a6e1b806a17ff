/*
 * Keeps recent search keywords as one JSON array string in a preferences file of their own; saving
 * reads the list, moves the keyword to the front and writes the whole array back.
 */
package com.garraria.bianque.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: newest first, each keyword once.
 */
public class SharepreferenceDataUtils {
    private static final String NAME = "search_history";
    private static final String KEY = "history";

    public static void saveSearchHistory(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> history = getSearchHistory(context);
        // Removes the earlier copy, so searching an old keyword again moves it to the top instead
        // of listing it twice.
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString(KEY, new JSONArray(history).toString()).apply();
    }

    /**
     * Never null; empty when nothing was saved.
     */
    public static List<String> getSearchHistory(Context context) {
        List<String> history = new ArrayList<>();
        try {
            // A missing key reads as "[]"; bad JSON is logged and whatever entries were read
            // before the error are returned.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }

    public static void clear(Context context) {
        // Removes only the history key; the login data lives in another preferences file.
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
