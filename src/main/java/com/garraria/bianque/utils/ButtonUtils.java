package com.garraria.bianque.utils;

public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastViewId = -1;

    /**
     * 判断是否快速双击: true when the same view was already clicked less than a second ago.
     */
    public static boolean isFastDoubleClick(int viewId) {
        long time = System.currentTimeMillis();
        boolean fast = lastViewId == viewId && time - lastClickTime < DIFF;
        lastClickTime = time;
        lastViewId = viewId;
        return fast;
    }
}
