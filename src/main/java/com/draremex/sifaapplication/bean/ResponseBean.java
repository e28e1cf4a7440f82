/*
 * The public desc field is filled by Gson and read directly.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 带说明文字的返回.
 */
public class ResponseBean extends BaseInfo {
    public String desc;
}
