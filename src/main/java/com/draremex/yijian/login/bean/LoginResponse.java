package com.draremex.yijian.login.bean;

import com.draremex.sifaapplication.bean.user.UserInfo;

/**
 * Login and password answers: data is the user, with the session key sk.
 */
public class LoginResponse {
    public int s;
    public String m;
    public UserInfo.DataEntity data;
}
