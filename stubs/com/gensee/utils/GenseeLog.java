// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the SDK's log.
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
