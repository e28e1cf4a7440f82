package com.draremex.yijian.common;

/**
 * Base URLs of api/ApiService; system properties yijian.api.url and yijian.app.url override them.
 */
public class UrlCommon {
    public static String URL_HOST = System.getProperty("yijian.api.url", "https://api.learn-app.example/");
    public static String URL_HOST_NEW = System.getProperty("yijian.app.url", "https://app.learn-app.example/");
}
