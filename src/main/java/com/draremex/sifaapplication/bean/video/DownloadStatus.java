/*
 * The states of a download row; a failed download is also recorded as PAUSE.
 */
package com.draremex.sifaapplication.bean.video;

/**
 * describe ： 视频下载的状态.
 */
public enum DownloadStatus {
    LOADING, PAUSE, DONE
}
