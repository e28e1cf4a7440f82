/*
 * Toggles a cached video between playable and scrambled by inverting the bits of its first
 * MASK_SIZE bytes in place; decode and encode run the same step, so calls on one file must
 * alternate. Also builds low-definition stream URLs.
 */
package com.draremex.sifaapplication.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 缓存视频的加密: 文件头MASK_SIZE个字节按位取反, 别的播放器打不开; 播放前decodeVideo, 离开时encodeVideo
 * (同一操作, 两次即复原).
 */
public class VideoUtils {
    static final int MASK_SIZE = 1024;

    public static void decodeVideo(String path) {
        mask(path);
    }

    public static void encodeVideo(String path) {
        mask(path);
    }

    private static void mask(String path) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            try {
                // A file shorter than MASK_SIZE is inverted whole; an empty file gives a
                // zero-length array and stays as it is. Example: byte 0x00 becomes 0xFF, and back
                // again on the next call.
                byte[] head = new byte[(int) Math.min(MASK_SIZE, file.length())];
                file.readFully(head);
                for (int i = 0; i < head.length; i++) {
                    head[i] = (byte) ~head[i];
                }
                file.seek(0);
                file.write(head);
            } finally {
                file.close();
            }
        } catch (IOException e) {
            // Read and write failures are only logged, so the caller cannot tell whether the file
            // was toggled.
            e.printStackTrace();
        }
    }

    /**
     * 标清地址: "_phone.m3u8" 换为 "_phone_low.m3u8"
     */
    public static String getLowDefinitionURL(String url) {
        return url.replace("_phone.m3u8", "_phone_low.m3u8");
    }
}
