/*
 * Learning statistics response. data has four int counters: sumDuration, totalTime, liveNum and
 * customerLiveNum. Each reads 0 when the JSON omits it, and data itself is null when no data
 * object arrives.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 用户学习统计(customer/getStatistic.do).
 */
public class UserStatistic extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int sumDuration;
        private int totalTime;
        private int liveNum;
        private int customerLiveNum;

        public int getSumDuration() {
            return sumDuration;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getLiveNum() {
            return liveNum;
        }

        public int getCustomerLiveNum() {
            return customerLiveNum;
        }
    }
}
