/*
 * Each record is saved to LiteOrm before any network call, and the upload outcome is recorded by
 * saving it again. startSyncTask later picks up VideoRecord rows whose sync column is 1. Uploads
 * send Gson-encoded lists through RequestService on the io scheduler, and replies arrive on the
 * main thread, where isOk decides the outcome. The running flag is read only when a method starts,
 * so requests already sent still finish and save after syncRunningOff. saveWatchRecord and
 * startSyncTask do their database work on new threads and return at once.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;

import com.google.gson.Gson;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.bean.video.VideoRecordBean;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.video.bean.AudioRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Saves watch records locally and uploads them; records whose upload fails are left for
 * startSyncTask. The same for tomatoes (syncTomatoSize), whose unsynced ones the screens hand in
 * again. After syncRunningOff (the session ended) nothing is uploaded; records stay unsynced.
 */
public class SyncManager {
    private final Context context;
    private final SPUtils spUtils;
    private final LiteOrm db;
    /**
     * Starts true and is set false only by syncRunningOff; nothing in this class sets it back, so
     * a new SyncManager is needed to sync again.
     */
    private boolean running = true;

    public SyncManager(Context context) {
        this.context = context;
        this.spUtils = SPUtils.getInstance(context);
        this.db = SiFaApplication.getDb();
    }

    public void onDestroy() {

    }

    /**
     * 添加观看记录
     */
    public void addVideoRecord(final VideoRecord data) {
        // Integer division drops the part below 1000, so 12,345 becomes 12,000, and that rounded
        // value goes into both the stored row and the uploaded bean.
        data.watchTime = (data.watchTime / 1000) * 1000;
        VideoRecordBean recordBean = new VideoRecordBean();
        recordBean.videoId = data.videoId;
        recordBean.watchTime = data.watchTime;
        recordBean.start = data.start;
        recordBean.end = data.end;
        recordBean.duration = data.duration;
        // The record is saved before the request so it exists even if the request never returns;
        // the callbacks save it again with its final sync state.
        db.save(data);
        ArrayList<VideoRecordBean> beans = new ArrayList<>();
        beans.add(recordBean);
        //有网络时同步到服务器,否则标记为未同步
        if(running && NetworkUtils.isNetWorkConnected(context)){
            // A one-element list keeps the payload in the same JSON array form that startSyncTask
            // sends to getVideoRecord.
            String data1 = new Gson().toJson(beans);
            RequestService.createApiService().getVideoRecord(data1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object synRecordResponse) {
                            // Only a reply that isOk rejects marks the record unsynced; an
                            // accepted reply saves the record as it is.
                            if (!isOk(synRecordResponse)) {
                                data.setNotSync();
                            }
                            db.save(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A thrown error is treated the same as a rejected reply.
                            data.setNotSync();
                            db.save(data);
                        }
                    });
        }else{
            data.setNotSync();
            db.save(data);
        }
    }

    /**
     * 保存每个视频的最近观看记录
     * @param data 视频信息
     */
    public void saveWatchRecord(final List<VideoListInfo.DataEntity> data){
        // Saving runs on a plain thread so the caller is not blocked; size is read once, so the
        // list must not shrink while this thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = data.size();
                for (int i = 0; i < size ; i++) {
                    VideoListInfo.DataEntity dataEntity = data.get(i);
                    VideoListInfo.DataEntity.LastWarchRecordEntity lastRecord = dataEntity.getLastWarchRecord();
                    // Entries with no last watch record are skipped, each other entry becomes one
                    // saved VideoRecord, and an empty list saves nothing.
                    if(lastRecord != null){
                        VideoRecord record = VideoRecord.from(dataEntity.getVideoId(),lastRecord);
                        record.genId();
                        db.save(record);
                    }
                }
            }
        }).start();
    }

    /**
     * 开启同步记录任务
     */
    public void startSyncTask() {
        // After syncRunningOff nothing is queried or sent, and pending rows stay at sync 1.
        if (!running) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query and the JSON building run on this thread; the result list is kept so
                // the success callback marks exactly these rows, not rows added meanwhile.
                final ArrayList<VideoRecord> objects = db.query(QueryBuilder.create(VideoRecord.class).where("sync=?", 1));
                ArrayList<VideoRecordBean> beans = new ArrayList<>();
                for (VideoRecord record : objects) {
                    VideoRecordBean bean = new VideoRecordBean();
                    bean.videoId = record.videoId;
                    bean.watchTime = record.watchTime;
                    bean.start = record.start;
                    bean.end = record.end;
                    bean.duration = record.duration;
                    beans.add(bean);
                }
                if (beans.size() > 0) {
                    String data = new Gson().toJson(beans);
                    RequestService.createApiService().getVideoRecord(data)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object synRecordResponse) {
                                    // All or nothing: a rejected reply or an error leaves the
                                    // whole batch at sync 1 for the next call.
                                    if (!isOk(synRecordResponse)) {
                                        return;
                                    }
                                    // Setting sync to 0 takes each row out of the next
                                    // startSyncTask query.
                                    for (int i = 0; i < objects.size(); i++) {
                                        objects.get(i).sync = 0;
                                        db.save(objects.get(i));
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                }
            }
        }).start();
    }

    public void saveAudioTime(AudioRecord audioRecord){
        db.save(audioRecord);
    }

    /**
     * 保存番茄钟记录
     */
    public void addTomatoRecord(TomatoRecord record) {
        db.save(record);
    }

    /**
     * 同步得到的番茄：先存为未同步（sync 1），上传成功后改为已同步（sync 0）
     */
    public void syncTomatoSize(final Tomato tomato) {
        tomato.setSync(1);
        db.save(tomato);
        // When offline or after syncRunningOff, no request is made and the tomato stays at sync 1.
        if (running && NetworkUtils.isNetWorkConnected(context)) {
            ArrayList<Tomato> tomatoes = new ArrayList<>();
            tomatoes.add(tomato);
            RequestService.createApiService().getTomatoRecord(new Gson().toJson(tomatoes))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                            // Only an accepted reply flips the tomato to 0; a rejected reply or an
                            // error leaves it at 1.
                            if (isOk(result)) {
                                tomato.setSync(0);
                                db.save(tomato);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 停止同步（登录失效）
     */
    public void syncRunningOff() {
        running = false;
    }

    /**
     * 服务器的回答（Object即Map）中s为1
     */
    private static boolean isOk(Object result) {
        // Any numeric s is read through intValue. For example, 1 or 1.0 pass, 1.9 truncates to 1
        // and passes, and 2 fails. A missing s, a non-Map result, a null result or the string "1"
        // all fail.
        return result instanceof Map && ((Map<?, ?>) result).get("s") instanceof Number
                && ((Number) ((Map<?, ?>) result).get("s")).intValue() == 1;
    }
}
