/*
 * Parses the user returned by login and user-info calls: the BaseInfo fields plus a DataEntity
 * with uid, contact data, avatar, gender, location, tomato total, register date, delivery
 * addresses and sk. Only nickname, avatar URL, email, gender and the province and city ids and
 * names have setters, so only those can be changed on the parsed object. The other fields keep
 * what the reply held.
 */
package com.draremex.sifaapplication.bean.user;

import com.draremex.sifaapplication.bean.BaseInfo;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;

import java.util.List;

/**
 * describe ： 登录、用户信息接口返回的用户.
 */
public class UserInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private long uid;
        private String mobile;
        private String nickName;
        private String headImageUrl;
        private String email;
        private String gendar;
        /**
         * Province and city are kept twice, as ids and as names, and each has its own setter.
         * Updating the location therefore means setting both the id and the name.
         */
        private long provinceId;
        private long cityId;
        private String province;
        private String city;
        private int tomatoTotal;
        private long registerDate;
        /**
         * Its elements are GoodsAddress, the same address type used in the goods beans.
         */
        private List<GoodsAddress> deliveryAddr;
        /**
         * Returned by getSk and never set here, so it changes only when a new UserInfo is parsed.
         */
        private String sk;

        public long getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGendar() {
            return gendar;
        }

        public void setGendar(String gendar) {
            this.gendar = gendar;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getTomatoTotal() {
            return tomatoTotal;
        }

        public long getRegisterDate() {
            return registerDate;
        }

        public List<GoodsAddress> getDeliveryAddr() {
            return deliveryAddr;
        }

        public String getSk() {
            return sk;
        }
    }
}
