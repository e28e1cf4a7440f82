/*
 * Debug logging under one tag, filling each "{}" in the format with the next argument.
 */
package com.draremex.sifaapplication.utils;

import android.util.Log;

/**
 * describe ： 调试日志，"{}" 依次替换为参数.
 */
public class MyLog {

    private static final String TAG = "sifa";

    public static void d(String format, Object... args) {
        StringBuilder builder = new StringBuilder(format);
        int from = 0;
        for (Object arg : args) {
            int index = builder.indexOf("{}", from);
            // Arguments left over once no "{}" remains are dropped; leftover "{}" stay in the
            // text.
            if (index < 0) {
                break;
            }
            String value = String.valueOf(arg);
            builder.replace(index, index + 2, value);
            // The search resumes after the inserted text, so a "{}" inside an argument is kept:
            // d("a{}b{}", "{}", 2) gives "a{}b2".
            from = index + value.length();
        }
        Log.d(TAG, builder.toString());
    }
}
