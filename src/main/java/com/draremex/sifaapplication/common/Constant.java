package com.draremex.sifaapplication.common;

/**
 * 新接口(app 服务)的返回码.
 */
public class Constant {
    /**
     * 成功
     */
    public static final int CODE_OK = 200;
}
