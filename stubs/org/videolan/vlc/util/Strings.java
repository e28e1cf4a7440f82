// Stand-in for VLC for Android's org.videolan.vlc.util.Strings (app code): time formatting.
package org.videolan.vlc.util;

import java.util.Locale;

public class Strings {
    /** "m:ss", or "h:mm:ss" from an hour on; negative times get a leading '-'. */
    public static String millisToString(long millis) {
        boolean negative = millis < 0;
        millis = Math.abs(millis) / 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;
        String sign = negative ? "-" : "";
        if (hours > 0) return sign + hours + ":" + String.format(Locale.US, "%02d", min) + ":" + String.format(Locale.US, "%02d", sec);
        return sign + min + ":" + String.format(Locale.US, "%02d", sec);
    }
}
