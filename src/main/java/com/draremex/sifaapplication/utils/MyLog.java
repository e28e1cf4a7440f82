package com.draremex.sifaapplication.utils;

import android.util.Log;

/**
 * describe ： 调试日志，"{}" 依次替换为参数.
 */
public class MyLog {

    private static final String TAG = "sifa";

    public static void d(String format, Object... args) {
        StringBuilder builder = new StringBuilder(format);
        for (Object arg : args) {
            int index = builder.indexOf("{}");
            if (index < 0) {
                break;
            }
            builder.replace(index, index + 2, String.valueOf(arg));
        }
        Log.d(TAG, builder.toString());
    }
}
