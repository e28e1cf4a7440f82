package com.draremex.sifaapplication.bean.goods;

/**
 * describe ： 课程评价入口(goods/v1/getAverageScore.do)的返回.
 */
public class GetAverageScoreResponse extends AverageScoreResponse {
}
