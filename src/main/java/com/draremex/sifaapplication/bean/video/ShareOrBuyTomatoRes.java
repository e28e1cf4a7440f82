package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 带 HTTP 式状态码(200 成功, 401 登录失效)的返回.
 */
public class ShareOrBuyTomatoRes extends BaseInfo {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
