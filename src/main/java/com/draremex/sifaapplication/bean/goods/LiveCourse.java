/*
 * Serializable holder for one live session, filled field by field by
 * StudyPresenter.setTodayRecommendView and read through getters. getId and getLiveId both return
 * liveId, so code asking for either gets the same identifier.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.yijian.video.bean.PlayBack;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCourse implements Serializable{
    public long liveId;//直播id
    public String liveName;//直播名称
    public long subjectId;//课程id
    public String subjectName;//课程名称
    public long startTime;//直播开始时间
    public long endTime;//直播结束时间
    public String typeName;//直播状态
    public int type;
    public String teacherImg;//老师头像
    /**
     * StudyPresenter.onGetLiveById only checks this for 0 and 2. Any other value leaves the target
     * url null.
     */
    public int status;//直播状态
    /**
     * Copied from the webcast playBack flag. StudyPresenter treats the value 1 as meaning playback
     * exists.
     */
    public int hasPlayBack;//是否有回放
    public String webcastId;
    public String token;
    /**
     * setTodayRecommendView fills this with exactly one entry. onGetLiveById calls size() on it,
     * so it must be non-null by then.
     */
    public ArrayList<PlayBack> playBackList;
    public String readUrl;//资料地址
    public String lectureUrl;//讲解地址
    public String speaker;//老师名字
    public String content;//备注内容

    public long getId() {
        return liveId;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getWebcastId() {
        return webcastId;
    }

    public String getToken() {
        return token;
    }

    public ArrayList<PlayBack> getPlayBackList() {
        return playBackList;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public String getSpeaker() {
        return speaker;
    }
}
