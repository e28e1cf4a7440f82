package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * describe ： 用户分享、购买记录(customerEvent/getList.do).
 */
public class ShareOrBuyTomato extends BaseInfo {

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
