/*
 * A read-only teacher entry with name, avatar and introduction, shared by GoodsDetail, UserGoods
 * and UserModules. It is Serializable like the entries whose lists hold it.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

/**
 * describe ： 课程的老师.
 */
public class LiveTeacher implements Serializable {
    private String name;
    private String avatar;
    private String introduction;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }
}
