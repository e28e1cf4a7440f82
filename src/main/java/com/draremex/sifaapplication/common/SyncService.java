/*
 * Lazily builds one SyncManager on the application context and starts its sync task only at
 * creation; later calls return the same manager without starting the task again.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;

/**
 * describe ： 同步服务：持有唯一的同步管理器，创建时上传未同步的观看记录.
 */
public class SyncService {
    private static SyncManager syncManager;

    public static synchronized SyncManager getSyncManager(Context context) {
        if (syncManager == null) {
            syncManager = new SyncManager(context.getApplicationContext());
            syncManager.startSyncTask();
        }
        return syncManager;
    }
}
