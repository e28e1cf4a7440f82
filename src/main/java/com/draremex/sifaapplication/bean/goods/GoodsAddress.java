/*
 * A delivery address filled from server JSON, with getters and no setters. It holds the recipient,
 * phone and street line, plus both the names and the numeric ids of province and city. It is
 * Serializable and is the element type of UserInfo.DataEntity's deliveryAddr list.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

/**
 * describe ： 收货地址.
 */
public class GoodsAddress implements Serializable {

    private String name;
    private String mobile;
    private String province;
    private String city;
    private String addr;
    private long provinceId;
    private long cityId;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddr() {
        return addr;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }
}
