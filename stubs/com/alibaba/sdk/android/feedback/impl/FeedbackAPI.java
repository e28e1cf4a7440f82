// Stand-in for the Alibaba feedback SDK (not served by Maven Central). There is no feedback service here;
// it keeps the app key it is given.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    private static String appKey;

    public static void initAnnoy(Application application, String key) {
        appKey = key;
    }
}
