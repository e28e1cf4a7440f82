/*
 * Carries uid, uname, age and gender on top of BaseInfo, with age as text.
 */
package com.draremex.sifaapplication.bean.user;

import com.draremex.sifaapplication.bean.BaseInfo;

public class Goods extends BaseInfo {

    private int uid;
    private String uname;
    private String age;
    private String gender;

}
