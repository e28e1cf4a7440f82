/*
 * Shows a short single-at-a-time toast through ToastAlone, using SiFaApplication.getContext() so
 * callers pass no context.
 */
package com.draremex.sifaapplication.utils;

import com.draremex.sifaapplication.SiFaApplication;

/**
 * describe ： 不需要 Context 的短提示（用应用的 Context）.
 */
public class ToastUtils {

    public static void showCustomShort(String text) {
        ToastAlone.shortToast(SiFaApplication.getContext(), text);
    }
}
