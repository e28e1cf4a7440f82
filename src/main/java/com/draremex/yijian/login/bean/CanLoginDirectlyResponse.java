package com.draremex.yijian.login.bean;

/**
 * customer/canLoginDirecly.do: s is 1 when the number has a password to log in with.
 */
public class CanLoginDirectlyResponse {
    public int s;
    public String m;
    public Boolean data;
}
