/*
 * Lazily created single instance that supplies the video screen's data. Remote calls go through
 * ApiService, run on the io scheduler and report on the Android main thread through the callback
 * passed in. Most handlers treat a response as successful only when its s field equals 1. Local
 * state comes from SpUtil, the application's LiteOrm database, and the sync and download managers
 * that the constructor fetches once. Watch records and download lookups go straight to those
 * stores on the caller's thread, except the single-record save.
 */
package com.draremex.yijian.video.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.AdvParam;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频页面Model层实现类
 */
public class VideoRemoteDataSource implements VideoDataSource {
    /**
     * Holds the one instance once it is built; the Context passed to any later getInstance call is
     * ignored.
     */
    private static VideoRemoteDataSource mInstance;
    private SyncManager mSyncManager;
    private DownloadManager mDownloadManager;
    private SpUtil mSpUtil;
    /**
     * Read once in the constructor, so a root path stored in SpUtil later is not reflected by
     * getDownloadPath.
     */
    private String mDownloadPath;
    private LiteOrm orm;

    /**
     * mSpUtil must be assigned before the last step, which reads the download root path from it.
     */
    private VideoRemoteDataSource(Context context) {
        this.mSpUtil = SpUtil.getInstance(context);
        this.orm = YiJianApplication.getDb();
        mSyncManager = SyncService.getSyncManager(context);
        mDownloadManager = DownloadService.getDownloadManager(context);
        mDownloadPath = mSpUtil.getUserDownloadRootPath();
    }

    /**
     * Builds the instance on the first call only and returns the same object every time after
     * that.
     */
    public static VideoRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VideoRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getVideoList(String videoId, OnGetVideoListCallback callback) {
        ApiService.createApiService3()
                .getModuleVideos(videoId, false, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // An s of 1 with a null or empty data list still goes to onGetVideoListFailed,
                    // so a success callback always receives at least one item.
                    if (info.s == 1 && (info.data != null && info.data.size() != 0)) {
                        callback.onGetVideoList(info.data);
                    } else {
                        callback.onGetVideoListFailed();
                    }
                }, throwable -> callback.onGetVideoListFailed());
    }

    @Override
    public void getAdv(OnGetAdvListCallback callback) {
        // Category, child category and direction ids come from SpUtil, so the ad request reflects
        // whatever the user last stored there.
        int categoryId = mSpUtil.getCategoryId();
        int groupId = mSpUtil.getCategoryChildId();
        int stageId = mSpUtil.getDirectionId();
        // A stored direction of -1 sends no filter (null); any other value is sent as text, for
        // example 7 becomes "7".
        String filterId = stageId == -1 ? null : stageId + "";
        ApiService.createNewApiService3().getAdvList(categoryId, groupId, filterId, "4,6")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getAdvListResponse -> {
                    // When the status is not 1, the list is empty, or the request throws, no
                    // callback method runs, so the caller gets no reply at all.
                    if (getAdvListResponse.s == 1 && (getAdvListResponse.data != null && getAdvListResponse.data.size() != 0)) {
                        ArrayList<Advo> data = generateAdvParams(getAdvListResponse.data);
                        callback.onGetAdvList(data);
                    }
                }, throwable -> {
                });
    }

    //解析每条广告的参数
    private ArrayList<Advo> generateAdvParams(ArrayList<Advo> advoList) {
        // Parses each ad's JSON param string into its advParam field. The list is changed in place
        // and the same list object is returned.
        for (int i = 0; i < advoList.size(); i++) {
            advoList.get(i).advParam = GsonUtils.fromJson(advoList.get(i).param, AdvParam.class);
        }
        return advoList;
    }

    //获取PC端观看码
    @Override
    public void getWatchOnPcCode(int code, int watchType, int courseId, OnGetWatchOnPcCodeCallback callback) {
        ApiService.createApiService3().generateViewCode(code, watchType, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateViewCodeResponse -> {
                    // A null response is handled as a failure, in the same way as a non-1 status
                    // or a thrown error.
                    if (generateViewCodeResponse != null && generateViewCodeResponse.s == 1) {
                        callback.onGetWatchOnPcCode(generateViewCodeResponse.data);
                    } else {
                        callback.onGetWatchOnPcCodeFailed();
                    }
                }, throwable -> callback.onGetWatchOnPcCodeFailed());
    }

    @Override
    public void switchWatchedVideo(int videoId, int goodsId, int isLive) {
        // The result and any error are both discarded, and no callback is taken, so the caller
        // never learns whether the switch took effect.
        ApiService.createApiService3().changeVideo(videoId, goodsId, isLive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfo -> {

                }, throwable -> {
                });
    }

    @Override
    public void endWatchOnPc() {
        // Always sends 0 as the argument; as with switchWatchedVideo, both outcomes are ignored.
        ApiService.createApiService3().endViewOnPC(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseInfo -> {
                }, throwable -> {
                });
    }

    @Override
    public void getLiveById(int liveId, OnGetLiveByIdCallback callback) {
        ApiService.createNewApiService3().getLiveById(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getLiveByIdResponse -> {
                    // A non-1 status hands the server's message m to the failure callback, while a
                    // thrown error passes the fixed text "请求失败" instead.
                    if (getLiveByIdResponse.s == 1) {
                        LiveCourse liveCourse = BeanUtil.convertToLiveCourse(getLiveByIdResponse.data);
                        callback.onGetLiveById(liveCourse);
                    } else {
                        callback.onGetLiveByIdFailed(getLiveByIdResponse.m);
                    }
                }, throwable -> callback.onGetLiveByIdFailed("请求失败"));
    }

    @Override
    public void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback) {
        ApiService.createApiService3()
                .getCapsuleStatistic(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(getCapsuleStatisticBean -> {
                    // DialogUtil.hideDialog is called whatever the outcome: before the callback on
                    // a response, and after the failure callback on an error.
                    DialogUtil.hideDialog();
                    if (getCapsuleStatisticBean.s == 1) {
                        callback.onRequestCapsuleStatistic(getCapsuleStatisticBean.data);
                    } else {
                        callback.onRequestCapsuleStatisticFailed();
                    }
                }, throwable -> {
                    callback.onRequestCapsuleStatisticFailed();
                    DialogUtil.hideDialog();
                });
    }

    @Override
    public long getWatchOnPCStatusResetTime() {
        return mSpUtil.getWatchOnPCStatusResetTime();
    }

    @Override
    public void saveVideoInfoList(int categoryId, ArrayList<VideoListInfo.DataEntity> list) {
        mSpUtil.saveVideoInfoList(categoryId, list);
    }

    @Override
    public void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> list) {
        mSyncManager.saveWatchRecord(list);
    }

    @Override
    public void saveWatchRecord(VideoRecord videoRecord) {
        // The save runs on a new thread, so this method returns before the record is written.
        new Thread(() -> orm.save(videoRecord)).start();
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @Override
    public void addVideoRecord(VideoRecord videoRecord) {
        mSyncManager.addVideoRecord(videoRecord);
    }

    @Override
    public void updateLocalDownloadInfoDB(DownloadInfo info) {
        // Inserts the info or updates its existing row in the download manager's database.
        mDownloadManager.getDb().newOrUpdate(info);
    }

    @Override
    public DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity videoListBean, DownloadType type) {
        // Builds the download id from the list entry and the download type, then asks the download
        // manager for a completed download with that id.
        return mDownloadManager.getDownloadComplete(FileUtils.getDownloadId(videoListBean, type));
    }

    @Override
    public ArrayList<VideoRecord> queryVideoRecord(int videoId) {
        // Matches the "id" column, sorts by watchTime from newest to oldest, and limit(0, 1) keeps
        // at most one row, so the list holds the latest record or is empty.
        return orm.query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("id", videoId).appendOrderDescBy("watchTime")
                .limit(0, 1));
    }

    @Override
    public ArrayList<VideoRecord> queryAudioRecord(int videoId) {
        // Matches the "videoId" column rather than "id", and otherwise returns the same
        // newest-first single record as queryVideoRecord.
        return orm.query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("videoId", videoId).appendOrderDescBy("watchTime")
                .limit(0, 1));
    }

    @Override
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId) {
        return mSpUtil.getVideoInfoList(categoryId);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        return mDownloadManager.getDb().queryDownloadInfosNotCompleteByCategoryId(categoryId);
    }

    @Override
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid) {
        return mDownloadManager.getDb().queryDownloadInfoAudioCompleteByVid(vid);
    }
}
