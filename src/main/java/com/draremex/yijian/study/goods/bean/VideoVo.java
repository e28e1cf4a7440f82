/*
 * Serializable record for one catalog video, holding its audio and video URLs, teacher, duration
 * and viewing progress, with the viewing record nested in watchRecordVo.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class VideoVo implements Serializable {
    public String videoName;

    public String audioUrl;

    public String videoUrl;

    public String chapter;

    public int videoId;

    public String keynoteTeacher;

    public int duration;

    public int goodsCatalogVideoId;

    public String calssType;

    public int isLastWatchRecord;

    public int watchTime;

    public int progress;

    public int categoryId;

    public int subjectId;

    public String examYear;

    public int sequence;

    public WatchRecordVo watchRecordVo;
}
