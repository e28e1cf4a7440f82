/*
 * Flags a click that comes within the given number of milliseconds of the last accepted click,
 * using one static timestamp shared by every caller.
 */
package com.draremex.sifaapplication.utils;

public class AvoidDoubleClickUtil {

    private static long lastClickTime;

    public static boolean isFastDoubleClick(long time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A rejected click leaves lastClickTime unchanged; a zero or negative gap, as when the
        // clock moves back, counts as a new click.
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
