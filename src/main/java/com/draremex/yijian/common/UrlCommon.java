package com.draremex.yijian.common;

/**
 * Base URLs of api/ApiService; system properties yijian.api.url and yijian.app.url override them.
 */
public class UrlCommon {
    public static String URL_HOST = System.getProperty("yijian.api.url", "http://api.learn-app.example/");
    public static String URL_HOST_NEW = System.getProperty("yijian.app.url", "http://app.learn-app.example/");
}
