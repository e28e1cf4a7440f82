/*
 * Ad list response: each DataEntity pairs an imgUrl with a contentUrl as received. data is null
 * when the JSON has no data array.
 */
package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * describe ： 广告列表(ad/getList.do).
 */
public class SifaAds extends BaseInfo {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String imgUrl;
        private String contentUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
