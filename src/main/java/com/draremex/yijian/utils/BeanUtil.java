/*
 * Converts network beans into the app's LiveCourse and VideoListInfo.DataEntity types. Both LiveVo
 * converters copy the same course fields from LiveVo and its webcast and rebuild playBackList as
 * PlayBack entries. Each entry takes webcastId from playbackUrlId and token from playbackToken,
 * and the list is empty when there are no items. Only convertLiveCourse also copies the playBack
 * flag. The two video converters map each course to a DataEntity, and only the module-based one
 * adds the module's catalog name, subject name and id.
 */
package com.draremex.yijian.utils;

import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveModules;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoCourse;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.bean.WebcastVo;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

public class BeanUtil {

    /**
     * liveVo.webcast must be non-null, since the webcast id and token are read from it before the
     * playback items.
     */
    public static LiveCourse convertToLiveCourse(LiveVo liveVo) {
        LiveCourse tempLiveCourse = new LiveCourse();
        tempLiveCourse.type = liveVo.type;
        tempLiveCourse.typeName = liveVo.typeName;
        tempLiveCourse.liveName = liveVo.liveName;
        tempLiveCourse.webcastId = liveVo.webcast.genseeId;
        tempLiveCourse.token = liveVo.webcast.studentToken;
        tempLiveCourse.liveId = liveVo.liveId;
        tempLiveCourse.status = liveVo.status;
        tempLiveCourse.subjectId = liveVo.subjectId;
        tempLiveCourse.subjectName = liveVo.subjectName;
        tempLiveCourse.content = liveVo.content;
        tempLiveCourse.liveId = liveVo.liveId;
        tempLiveCourse.speaker = liveVo.speaker;
        tempLiveCourse.startTime = liveVo.liveStartTime;
        tempLiveCourse.endTime = liveVo.liveEndTime;
        tempLiveCourse.lectureUrl = liveVo.lectureUrl;
        tempLiveCourse.readUrl = liveVo.readUrl;
        // playBackList is always a new non-null list, left empty when playbackItems is null or
        // empty.
        tempLiveCourse.playBackList = new ArrayList<>();

        if (liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() != 0) {
            for (int i = 0; i < liveVo.webcast.playbackItems.size(); i++) {
                PlayBack playBack = new PlayBack();
                playBack.webcastId = liveVo.webcast.playbackItems.get(i).playbackUrlId;
                playBack.token = liveVo.webcast.playbackItems.get(i).playbackToken;
                tempLiveCourse.playBackList.add(playBack);
            }
        }
        return tempLiveCourse;

    }


    public static LiveCourse convertLiveCourse(LiveVo liveVo) {
        // Reading playbackItems first means a null webcast throws before any LiveCourse is built.
        ArrayList<WebcastVo.WebcastPlaybackItemVo> playbackItemVos = liveVo.webcast.playbackItems;
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.typeName = liveVo.typeName;
        liveCourse.liveName = liveVo.liveName;
        liveCourse.webcastId = liveVo.webcast.genseeId;
        liveCourse.type = liveVo.type;
        liveCourse.liveId = liveVo.liveId;
        liveCourse.subjectId = liveVo.subjectId;
        liveCourse.content = liveVo.content;
        liveCourse.lectureUrl = liveVo.lectureUrl;
        liveCourse.token = liveVo.webcast.studentToken;
        liveCourse.speaker = liveVo.speaker;
        liveCourse.startTime = liveVo.liveStartTime;
        liveCourse.endTime = liveVo.liveEndTime;
        liveCourse.readUrl = liveVo.readUrl;
        // Only this converter copies the webcast's playBack flag into hasPlayBack.
        liveCourse.hasPlayBack = liveVo.webcast.playBack;
        liveCourse.subjectName = liveVo.subjectName;
        liveCourse.status = liveVo.status;
        liveCourse.playBackList = new ArrayList<>();
        if (playbackItemVos != null && playbackItemVos.size() != 0) {
            for (int i = 0; i < playbackItemVos.size(); i++) {
                PlayBack playBack = new PlayBack();
                playBack.webcastId = playbackItemVos.get(i).playbackUrlId;
                playBack.token = playbackItemVos.get(i).playbackToken;
                liveCourse.playBackList.add(playBack);
            }
        }
        return liveCourse;
    }

    /**
     * dataEntity.videoList must be non-null for the for-each loop; an empty list gives an empty
     * result.
     */
    public static ArrayList<VideoListInfo.DataEntity> converVideoList(LiveModules.DataEntity dataEntity) {
        ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
        ArrayList<VideoCourse> videoList = dataEntity.videoList;
        for (VideoCourse videoCourse : videoList) {
            VideoListInfo.DataEntity temp = new VideoListInfo.DataEntity();
            temp.duration = videoCourse.duration;
            temp.isLastWatchRecord = videoCourse.isLastWatchRecord;
            temp.uploadDate = videoCourse.uploadDate;
            temp.videoUrl = videoCourse.videoUrl;
            temp.videoName = videoCourse.name;
            temp.progress = videoCourse.progress;
            temp.videoId = videoCourse.videoId;
            temp.keynoteTeacher = videoCourse.keynoteTeacher;
            temp.createDate = videoCourse.createDate;
            // The module-level catalog name, subject name and module id are copied onto every
            // entry.
            temp.goodsCatalogName = dataEntity.goodsCatalogName;
            temp.subjectName = dataEntity.subjectName;
            // The cast narrows moduleId to int.
            temp.moduleId = (int) dataEntity.moduleId;
            list.add(temp);
        }

        return list;
    }

    /**
     * Only the per-video fields are set; uploadDate, createDate, goodsCatalogName, subjectName and
     * moduleId keep their defaults, and a null videoList throws.
     */
    public static ArrayList<VideoListInfo.DataEntity> converNewVideoList(ArrayList<VideoVo> videoList) {
        ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
        for (VideoVo videoCourse : videoList) {
            VideoListInfo.DataEntity temp = new VideoListInfo.DataEntity();
            temp.duration = videoCourse.duration;
            temp.isLastWatchRecord = videoCourse.isLastWatchRecord;
            temp.videoUrl = videoCourse.videoUrl;
            temp.videoName = videoCourse.videoName;
            temp.progress = videoCourse.progress;
            temp.videoId = videoCourse.videoId;
            temp.keynoteTeacher = videoCourse.keynoteTeacher;
            list.add(temp);
        }

        return list;
    }
}
