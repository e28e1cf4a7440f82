/*
 * Keeps one shared DownloadManager, built lazily on the application context. clear drops it only
 * if the caller still holds the current instance, so the next getDownloadManager call builds a
 * fresh one.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;

/**
 * describe ： 下载服务：持有唯一的下载管理器.
 */
public class DownloadService {
    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }

    /**
     * 下载管理器销毁后，下次取用时重新创建
     */
    static synchronized void clear(DownloadManager manager) {
        if (downloadManager == manager) {
            downloadManager = null;
        }
    }
}
