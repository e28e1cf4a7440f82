/*
 * Validates user input: phone and password checks delegate to StringUtils, and email is matched
 * locally against one precompiled pattern shared by all calls.
 */
package com.draremex.sifaapplication.utils;

import java.util.regex.Pattern;

/**
 * describe ： 输入校验：手机号、密码、邮箱.
 */
public class RegUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 11 位，13、14、15、17、18 开头（规则同 StringUtils.isPhone）.
     */
    public static boolean isPhone(String phone) {
        return StringUtils.isPhone(phone);
    }

    /**
     * 6 到 12 位（规则同 StringUtils.isPassword）.
     */
    public static boolean isPassword(String password) {
        return StringUtils.isPassword(password);
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
