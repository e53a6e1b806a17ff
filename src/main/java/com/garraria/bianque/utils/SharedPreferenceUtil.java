package com.garraria.bianque.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息和设置. The Application calls init(Context) once in onCreate.
 * Every value is kept as text, so a key saved as an int (e.g. "userId") reads back through both
 * getIntData and getStringData, and "true" through getBooleanData.
 */
public class SharedPreferenceUtil {
    private static final String NAME = "bianque";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void SaveData(String key, Object value) {
        sp.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    /**
     * "" when the key is absent.
     */
    public static String getStringData(String key) {
        return sp.getString(key, "");
    }

    /**
     * 0 when the key is absent or not a whole number (0 = logged out for "userId").
     */
    public static int getIntData(String key) {
        try {
            return Integer.parseInt(sp.getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * false when the key is absent.
     */
    public static boolean getBooleanData(String key) {
        return Boolean.parseBoolean(sp.getString(key, "false"));
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
