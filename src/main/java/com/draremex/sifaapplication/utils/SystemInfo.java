/*
 * Supplies device and app details, such as the version name, device model, kernel and ROM strings
 * and the Android ID, plus the app key and its value from Common.AppSecurityMap.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.draremex.sifaapplication.common.Common;

/**
 * describe ： 设备与应用信息，请求的公共参数.
 */
public class SystemInfo {

    /**
     * Queries this app's own package with no extra flags; NameNotFoundException is rethrown
     * wrapped in IllegalStateException, so callers need no checked handling.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 应用的 app_key：Common.AppSecurityMap 中的键.
     */
    public static String getAppSecurityKey() {
        // Returns whichever key the map's iterator yields first; an empty map makes next() throw
        // NoSuchElementException.
        return Common.AppSecurityMap.keySet().iterator().next();
    }

    public static String getAppSecurityValue(String key) {
        return Common.AppSecurityMap.get(key);
    }

    public static String getMarkboard() {
        return Build.MODEL;
    }

    public static String getKernel() {
        return System.getProperty("os.version");
    }

    public static String getRom() {
        return Build.DISPLAY;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
