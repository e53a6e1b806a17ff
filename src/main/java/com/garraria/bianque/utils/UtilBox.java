package com.garraria.bianque.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class UtilBox {
    /**
     * 是否为表情字符: one half of a surrogate pair (where emoji live) or a sign of the
     * "Miscellaneous Symbols" / "Dingbats" blocks (U+2600-U+27BF).
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }

    /**
     * 根据网络地址下载图片 (http or file URL). Blocks, so call it off the main thread; null when it cannot be had.
     */
    public static Bitmap returnBitMap(String url) {
        try {
            InputStream is = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
