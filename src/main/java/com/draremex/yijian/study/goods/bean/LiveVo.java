/*
 * Serializable record for one live lesson inside a goods package, returned by the goods video list
 * request. Its public fields are read directly, with no getters.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class LiveVo implements Serializable {
    public int subjectId;
    /**
     * 直播名称
     */
    public String liveName;
    /**
     * 直播导读
     */
    public String readUrl;
    /**
     * 讲义
     */
    public String lectureUrl;
    /**
     * 课后练习
     */
    public String exercisesUrl;
    /**
     * 资料
     */
    public String materialsUrl;
    /**
     * 直播状态(true=已完成，false=未完成)
     */
    public boolean attendLive;
    /**
     * 0:未开始直播
     * 1:正在直播中
     * 2:直播已结束
     */
    public int status;

    public int categoryId;
    /**
     * 点播进度
     */
    public int progress;

    public long todayTimestamp;

    /**
     * StudyPresenter reads playBack, playbackItems, genseeId and studentToken from this without a
     * null check, so it is expected to be present.
     */
    public WebcastVo webcast;

    public int serviceProvider;

    public int property;

    /**
     * Copied into LiveCourse.liveId, widening from int to long.
     */
    public int liveId;

    public int type;

    public String typeName;

    public String content;

    public String mtLiveToken;

    public String h5Url;

    public int speakerId;

    public String speaker;
    /**
     * Copied into LiveCourse.startTime, and liveEndTime into endTime.
     */
    public long liveStartTime;

    public long liveEndTime;

    public int fileSize;
}
