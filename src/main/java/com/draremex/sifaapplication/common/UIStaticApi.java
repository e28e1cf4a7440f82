package com.draremex.sifaapplication.common;

/**
 * 广播的 action 及其参数名.
 */
public class UIStaticApi {
    /**
     * 下载一节直播课的讲义
     */
    public static final String ACTION_BROADCAST_CHAPTER_FIRST_DOWNLOAD = "com.draremex.sifaapplication.ACTION_BROADCAST_CHAPTER_FIRST_DOWNLOAD";
    /**
     * 直播课(LiveCourse)
     */
    public static final String BROADCAST_STATUS = "BROADCAST_STATUS";
    /**
     * 套餐 id
     */
    public static final String UI_STATIC_KEY_NUMBER = "UI_STATIC_KEY_NUMBER";
}
