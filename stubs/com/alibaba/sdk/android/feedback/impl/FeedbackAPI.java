// Stand-in for the Alibaba feedback SDK (not served by Maven Central). There is no feedback service here;
// it keeps the app key, the extra info, the contact and the UI settings it is given, and opens its
// feedback page (FeedbackActivity beside it) with them.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {
    private static String appKey;
    private static JSONObject appExtInfo;
    private static String customContact;
    private static Map<String, String> uiCustomInfo;

    public static void initAnnoy(Application application, String key) {
        appKey = key;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setCustomContact(String contact, boolean hide) {
        customContact = contact;
    }

    public static void setUICustomInfo(Map<String, String> infos) {
        uiCustomInfo = infos;
    }

    public static void openFeedbackActivity(Context context) {
        if (appKey == null) {
            throw new IllegalStateException("FeedbackAPI is not initialised");
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.EXTRA_CONTACT, customContact);
        intent.putExtra(FeedbackActivity.EXTRA_EXT_INFO, appExtInfo == null ? null : appExtInfo.toString());
        intent.putExtra(FeedbackActivity.EXTRA_UI_INFO, uiCustomInfo == null ? null : new HashMap<String, String>(uiCustomInfo));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
