/*
 * Carries out the settings screen's server logout and its local cache wipe. logoutToServer sends
 * the uid in an Rx request on the io scheduler and reports back on the main thread through the
 * Callback. A status of 1 becomes onSuccess; any other status, or a transport error, becomes
 * onFailure. clearAllCache does all its work on the shared Model thread pool: it removes download
 * records for the current category's on-demand items and for live items, blanks the stored live
 * paths, deletes three download directories, and then posts a completion event on the default
 * EventBus.
 */
package com.draremex.yijian.generalpart.setting;

import android.os.Environment;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingModel implements ISettingContract.Model {

    @Override
    public void logoutToServer(int uid, final Callback<BaseInfo> callback) {
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // callback can update views directly.
        ApiService.createApiService3()
                .logout(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error becomes one fixed network message, and
                        // the Throwable itself is not passed on.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            callback.onSuccess(baseInfo);
                        } else {
                            // For a status other than 1, the server's message m is handed to the
                            // caller as the failure text.
                            callback.onFailure(baseInfo.m);
                        }
                    }
                });
    }

    @Override
    public void clearAllCache() {
        // The manager is fetched on the calling thread and captured by the Runnable, which does
        // the blocking database and file work on a pool thread.
        final DownloadManager mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        Model.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                //删除缓存数据
                SpUtil mSpUtil = SpUtil.getInstance(YiJianApplication.getInstance());
                List<DownloadInfo> unFinishVodList = mDownloadManager.getDb().queryDownloadInfosLoadingByCategoryIdNeLive(mSpUtil.getCategoryId());
                List<DownloadInfo> finishVodList = mDownloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(mSpUtil.getCategoryId());
                // Null query results are replaced with empty lists so that removeAll always
                // receives a list.
                if (unFinishVodList == null) {
                    unFinishVodList = new ArrayList<>();
                }
                if (finishVodList == null) {
                    finishVodList = new ArrayList<>();
                }
                // The on-demand database records are removed first, and the on-demand video
                // directory is deleted after them.
                mDownloadManager.removeAll(unFinishVodList);
                mDownloadManager.removeAll(finishVodList);
                //删除点播文件
                File videoFile = new File(mSpUtil.getDownloadRootPath("downloadVideo"));
                FileUtils.deleteFile(videoFile);
                //直播
                List<DownloadInfo> unFinishLiveList = mDownloadManager.getDb().queryDownloadingInfosLive();
                List<DownloadInfo> finishLiveList = mDownloadManager.getDb().queryDownloadInfosLiveCompleteOrderByVid();
                mDownloadManager.removeAll(unFinishLiveList);
                mDownloadManager.removeAll(finishLiveList);
                // The live lists are merged after removal only to visit every liveId and blank its
                // stored download path. An item that appears in both lists is reset twice, which
                // has the same effect as once.
                List<DownloadInfo> allLiveList = new ArrayList<>();
                allLiveList.addAll(unFinishLiveList);
                allLiveList.addAll(finishLiveList);
                for (DownloadInfo downloadInfo :
                        allLiveList) {
                    mSpUtil.setDownloadLivePath(downloadInfo.liveId, "");
                }
                File liveFile = new File(mSpUtil.getDownloadRootPath("downloadLive"));
                FileUtils.deleteFile(liveFile);
                //回放下载目录
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // This fixed folder under the external storage root is separate from the two app
                // download roots. It is the last deletion, and the event posted after it is the
                // only signal that clearing has finished, because clearAllCache returns before the
                // Runnable runs.
                String replayDownloadLiveParentPath = path + "/GSVod/DownLoad";
                FileUtils.deleteFile(new File(replayDownloadLiveParentPath));
                //通知清理完成
                EventBus.getDefault().post("CLEAR_CACHE_COMPLETE");
            }
        });
    }
}
