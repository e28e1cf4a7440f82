package com.draremex.sifaapplication.bean.user;

/**
 * SPUtils keeps its data entity as JSON.
 */
public class UserDetailInfo {

    public static class DataEntity {
    }
}
