/*
 * Fetches the video list for the module id the view supplies. The request runs on an RxJava io
 * thread and the result arrives on the Android main thread, so the view's callbacks can touch the
 * UI. The view gets either success with the data list or faild, and a network error also ends in
 * faild.
 */
package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求模块的视频列表(module/getModuleVideos.do)
 */
public class PlayVideoPresenter {
    private PlayVideoViewInterface view;

    public PlayVideoPresenter(PlayVideoViewInterface view) {
        this.view = view;
    }

    public void getVideos() {
        RequestService.createApiService().getVideos(view.getModuleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoListInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.faild();
                    }

                    @Override
                    public void onNext(VideoListInfo videoListInfo) {
                        // Success needs both s equal to 1 and non-null data. A reply with s of 1
                        // but null data, or any other s, is handled like an error.
                        if (videoListInfo.getS() == 1 && videoListInfo.getData() != null) {
                            view.success(videoListInfo.getData());
                        } else {
                            view.faild();
                        }
                    }
                });
    }
}
