/*
 * Reports whether the device's current active connection is cellular.
 */
package com.garraria.bianque.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkUtils {
    /**
     * 是否使用移动网络: true when the active connection is a mobile (cellular) one.
     */
    public static boolean isMobile(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both end in false instead of an exception; a
        // connected Wi-Fi network also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
