package com.draremex.sifaapplication.bean.video;

/**
 * describe ： 下载状态.
 */
public enum DownloadStatus {
    //下载中（含等待）
    LOADING,
    //暂停
    PAUSE,
    //已完成
    DONE
}
