/*
 * JSON shape of an average-score reply: a status code beside a nested data object that holds
 * averageScore.
 */
package com.draremex.sifaapplication.bean.goods;

/**
 * describe ： 课程评价的平均分, code 200 为成功.
 */
public class AverageScoreResponse {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public double averageScore;
    }
}
