/*
 * JSON shape of a list of course reviews, each with the reviewer's nickname, score, text and
 * creation time.
 */
package com.draremex.sifaapplication.bean.goods;

import java.util.List;

/**
 * describe ： 课程评论列表(goods/v1/getGoodsAppraise.do).
 */
public class GetGoodsAppraiseResponse {
    public List<DataBean> data;

    public static class DataBean {
        public String nickName;
        public int score;//10分制
        public String content;
        public long createTime;
    }
}
