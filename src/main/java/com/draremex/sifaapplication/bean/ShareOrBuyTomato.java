/*
 * List of share and purchase events. Each entry keeps only involvedId, and Gson drops any other
 * JSON fields of an entry. data is null when the JSON has no data array.
 */
package com.draremex.sifaapplication.bean;

import com.draremex.sifaapplication.bean.video.ShareOrBuyTomatoRes;

import java.util.ArrayList;

/**
 * describe ： 用户分享、购买记录(customerEvent/getList.do).
 */
public class ShareOrBuyTomato extends ShareOrBuyTomatoRes {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int involvedId;

        public int getInvolvedId() {
            return involvedId;
        }
    }
}
