/*
 * Measures and empties the app's two cache folders by walking their file trees recursively.
 * getTotalCacheSize adds the byte totals of both folders and formats the sum with one decimal in
 * kb, MB or GB, while clearAllCache deletes every entry beneath each folder.
 */
package com.garraria.bianque.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class CacheUtils {
    /**
     * 缓存大小: the app's internal and external cache folders, e.g. "12.5kb" or "3.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        DecimalFormat format = new DecimalFormat("0.0");
        // Units step by 1024: 1,572,864 bytes is 1536.0 kb, which is not under 1024, so it becomes
        // 1.5 MB.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "kb";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }

    /**
     * 清除缓存: empties both cache folders (the folders themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing folder, such as a null external cache dir, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children go first so each subfolder is already empty when delete is called on it.
            deleteContents(f);
            f.delete();
        }
    }
}
