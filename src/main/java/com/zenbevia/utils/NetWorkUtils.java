/*
 * Reports whether the device has a connected network and whether that network is Wi-Fi, both taken
 * from the connectivity service's active network.
 */
package com.zenbevia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /** 有可用网络 */
    public static boolean isConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** 当前网络为 WiFi */
    public static boolean isWifiState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * NetworkInfo and getActiveNetworkInfo are deprecated platform APIs, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active; both callers then return
        // false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
