/*
 * init keeps a Context in a static field; event puts value under key in a new JSONObject, printing
 * the stack trace if JSONObject.put throws.
 */
package com.draremex.yijian.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeUtils {

    private static Context context;

    public static void init(Context context) {
        AnalyzeUtils.context = context;
    }

    public static void event(String eventId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
