package com.draremex.yijian.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the login flow: a mainland mobile number (11 digits starting with 1) and a
 * password of 6 to 16 letters or digits.
 */
public class RegUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }
}
