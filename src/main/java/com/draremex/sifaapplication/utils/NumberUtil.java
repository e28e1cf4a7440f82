/*
 * Writes 0 to 99 as Chinese numerals for chapter labels, and any other number as digits.
 */
package com.draremex.sifaapplication.utils;

/**
 * describe ： 数字转中文数字，用于"第几章".
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0 到 99 写成中文：1 为"一"，10 为"十"，12 为"十二"，20 为"二十"，35 为"三十五"；其余数字原样.
     */
    public static String formatNumber(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        // Ten to nineteen drop the leading "一": 15 gives "十" then "五". From 20 on, the tens digit
        // is written: 47 gives "四十" plus "七".
        String tens = number < 20 ? "十" : DIGITS[number / 10] + "十";
        return number % 10 == 0 ? tens : tens + DIGITS[number % 10];
    }
}
