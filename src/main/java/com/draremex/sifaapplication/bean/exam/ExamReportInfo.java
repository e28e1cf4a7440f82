/*
 * Per-point tally for the report: each DataEntity holds an id, a name and total, right and error
 * counts as public ints.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * describe ： 做题报告中每个考点的答题情况.
 */
public class ExamReportInfo {

    public static class DataEntity {
        public int id;
        public String name;
        public int totalnum;
        public int rightnum;
        public int errornum;
    }
}
