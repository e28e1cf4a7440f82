/*
 * Download helpers: the free space on a path's partition, and DownloadInfo records built either
 * from a video list entry or from live replay details. The video and audio records of one entry
 * share its video id as record id. They differ only in type, url and size.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.os.StatFs;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

/**
 * describe ： 文件与存储空间.
 */
public class FileUtils {

    /**
     * path 所在分区的剩余可用字节数.
     */
    public static long getAvailableSize(String path) {
        StatFs statFs = new StatFs(path);
        // StatFs returns both values as ints. Casting before the multiply keeps the product in
        // long, so 2,000,000 blocks of 4096 bytes give 8,192,000,000 instead of wrapping.
        return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    /**
     * 视频的下载id（视频与音频相同，按类型区分）.
     */
    public static String getDownloadId(VideoListInfo.DataEntity dataEntity) {
        return String.valueOf(dataEntity.getVideoId());
    }

    /**
     * 要下载的视频或音频（type）；文件位置由DownloadManager定在用户的下载目录.
     */
    public static DownloadInfo getDownloadVideoInfo(Context context, VideoListInfo.DataEntity dataEntity, String uid,
                                                    String moduleId, String moduleName, String content,
                                                    DownloadInfo.DownloadType type) {
        DownloadInfo info = new DownloadInfo();
        info.setId(getDownloadId(dataEntity));
        info.setType(type);
        info.setUid(uid);
        info.setVid(dataEntity.getVideoId());
        info.setName(dataEntity.getVideoName());
        // AUDIO takes the entry's audio url and size; any other type takes the video url and size.
        info.setUrl(type == DownloadInfo.DownloadType.AUDIO ? dataEntity.getAudioUrl() : dataEntity.getVideoUrl());
        info.setSize(type == DownloadInfo.DownloadType.AUDIO ? dataEntity.getAudioSize() : dataEntity.getSize());
        // moduleId must be an integer string; null or anything else throws NumberFormatException
        // here.
        info.setModuleId(Integer.parseInt(moduleId));
        info.setModuleName(moduleName);
        info.setContent(content);
        return info;
    }

    /**
     * 直播回放的下载记录；liveId是回放（点播）id，finish为1时是已下载完成的.
     */
    public static DownloadInfo getDownloadLiveInfo(Context context, String uid, int parentId, String path, int goodsId,
                                                   String goodsName, int subjectId, String subjectName, int finish,
                                                   int categoryId, String liveId, String name) {
        DownloadInfo info = new DownloadInfo();
        // The replay id serves as both the record id and liveId, so one replay maps to one record.
        info.setId(liveId);
        info.setType(DownloadInfo.DownloadType.LIVE);
        info.setUid(uid);
        info.setParentId(parentId);
        info.setPath(path);
        info.setGoodsId(goodsId);
        info.setGoodsName(goodsName);
        info.setSubjectId(subjectId);
        info.setSubjectName(subjectName);
        info.setFinish(finish);
        info.setCategoryId(categoryId);
        info.setLiveId(liveId);
        info.setName(name);
        return info;
    }
}
