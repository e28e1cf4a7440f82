package com.draremex.sifaapplication.utils;

import android.os.StatFs;

/**
 * describe ： 文件与存储空间.
 */
public class FileUtils {

    /**
     * path 所在分区的剩余可用字节数.
     */
    public static long getAvailableSize(String path) {
        StatFs statFs = new StatFs(path);
        return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }
}
