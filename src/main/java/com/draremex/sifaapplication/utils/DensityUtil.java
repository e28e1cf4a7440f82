package com.draremex.sifaapplication.utils;

import android.content.Context;

/**
 * describe ： dp 与像素换算.
 */
public class DensityUtil {

    /**
     * dp 转像素，四舍五入：密度 3.0 时 10dp 为 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
