/*
 * Shows short toasts one at a time, keeping the last toast in a static field so each new call
 * cancels it before showing the next.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * describe ： 短提示，同一时间只显示一条：新的提示取消上一条.
 */
public class ToastAlone {

    private static Toast toast;

    public static void shortToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void shortToast(Context context, int resId) {
        shortToast(context, context.getString(resId));
    }
}
