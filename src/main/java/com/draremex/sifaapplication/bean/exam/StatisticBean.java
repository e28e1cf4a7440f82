/*
 * Per-subject counts with public fields read directly. correctRate is a double, while the counts
 * are ints that read 0 when the JSON omits them.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 一个科目的做题统计(exam/getStatistic.do).
 */
public class StatisticBean extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {
        public int totalCount;
        public int doneCount;
        public int correctCount;
        public int errorCount;
        public double correctRate;
    }
}
