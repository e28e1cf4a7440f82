package com.draremex.sifaapplication.bean.video;

import java.io.Serializable;

/**
 * describe ： 下载任务.
 */
public class DownloadInfo implements Serializable {
}
