/*
 * Holds the logged-in user's id and nickname, both fixed at construction. Only the nickname has a
 * getter.
 */
package com.draremex.sifaapplication.bean;

/**
 * 当前登录用户
 */
public class User {
    private long uid;
    private String nickName;

    public User(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
