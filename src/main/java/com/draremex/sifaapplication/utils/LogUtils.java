/*
 * Passes a tag and an error message straight to Android's Log.e.
 */
package com.draremex.sifaapplication.utils;

import android.util.Log;

/**
 * describe ： 日志.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
