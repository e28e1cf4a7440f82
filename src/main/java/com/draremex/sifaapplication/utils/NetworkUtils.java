/*
 * Answers network questions from ConnectivityManager's active network. Each check is false when
 * the service or the active network is null.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * describe ： 网络状态.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 有可用的网络.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isAvailable only says a connection is possible; isNetWorkConnected below checks that one
        // is up.
        return info != null && info.isAvailable();
    }

    /**
     * 网络已连接.
     */
    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的是 Wi-Fi.
     */
    public static boolean isInWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Mobile data or any other network type gives false, even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
