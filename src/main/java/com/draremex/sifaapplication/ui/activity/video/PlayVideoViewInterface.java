/*
 * Callbacks a video-list screen gives PlayVideoPresenter: the module id to request, then success
 * with entries, or faild.
 */
package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.bean.video.VideoListInfo;

import java.util.List;

/**
 * 视频列表请求的界面
 */
public interface PlayVideoViewInterface {
    String getModuleId();

    void success(List<VideoListInfo.DataEntity> list);

    void faild();
}
