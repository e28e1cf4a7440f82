// Stand-in for the Umeng analytics SDK (not served by Maven Central): nothing is sent; it keeps
// the pages that are open, as the SDK pairs onPageStart with onPageEnd.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> openPages = new ArrayList<String>();

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }
}
