/*
 * Answers login questions from the user saved in SPUtils, read again on each call through the
 * application instance. getUser copies the uid and nick name into a new User, or returns null when
 * no user is saved.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.User;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.SPUtils;

/**
 * 登录用户信息, 读自SPUtils保存的用户
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return SPUtils.getInstance(SiFaApplication.getInstance()).getUser() != null;
    }

    public User getUser() {
        UserInfo.DataEntity user = SPUtils.getInstance(SiFaApplication.getInstance()).getUser();
        return user == null ? null : new User(user.getUid(), user.getNickName());
    }
}
