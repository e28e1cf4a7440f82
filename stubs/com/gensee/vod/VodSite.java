// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): VOD site entry point.
// There is no Gensee service here; init succeeds at once.
package com.gensee.vod;

import android.content.Context;

import com.gensee.taskret.OnTaskRet;

public class VodSite {

    /** Reports success to the callback (if any), as the SDK does once it is set up. */
    public static void init(Context context, OnTaskRet onTaskRet) {
        if (onTaskRet != null) {
            onTaskRet.onTaskRet(true, 0, null);
        }
    }
}
