/*
 * Shares a reassignable TOKEN string and a mutable key-to-secret map, filled once by an anonymous
 * HashMap initializer.
 */
package com.draremex.sifaapplication.common;

import java.util.HashMap;
import java.util.Map;

public class Common {

    public static String TOKEN = "token";

    public static final Map<String, String> AppSecurityMap = new HashMap<String, String>() {{
        put("APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");

    }};

}
