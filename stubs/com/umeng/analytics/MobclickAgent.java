// Stand-in for the Umeng analytics SDK (not served by Maven Central): nothing is sent; it keeps
// the pages that are open, as the SDK pairs onPageStart with onPageEnd; events are counted by name.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> openPages = new ArrayList<String>();
    private static final Map<String, Integer> events = new HashMap<String, Integer>();

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void onEvent(Context context, String event) {
        Integer n = events.get(event);
        events.put(event, n == null ? 1 : n + 1);
    }
}
