/*
 * Holds one live-class rating to send. id is a boxed Long so it can be null, while liveId, score
 * and content are always given.
 */
package com.draremex.sifaapplication.bean.goods;

/**
 * describe ： 直播评价(live/v1/saveLiveAppraise.do 的 webcastAppraiseData), score 为10分制.
 */
public class EvaluateBean {
    private Long id;
    private long liveId;
    private int score;
    private String content;

    public EvaluateBean(Long id, long liveId, int score, String content) {
        this.id = id;
        this.liveId = liveId;
        this.score = score;
        this.content = content;
    }
}
