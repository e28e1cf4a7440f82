/*
 * Moves each record through its states. addNot stores a row as LOADING and queues a DownloadTask,
 * pause and resume change the stored status, and done marks the row finished; every path ends in
 * save. The tasks map, guarded by its own lock, holds at most one task per downloadKey. Each
 * task's stopped and started flags are guarded by the task itself, so pause and a running task
 * agree on which of them saves the final progress.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * describe ： 下载管理.
 * Keeps the download records (getDb()) and downloads videos and audios over HTTP, one at a time,
 * into the user's download folder; a paused download goes on from the bytes it has. Every change
 * of a record is posted on EventBus as the DownloadInfo itself. Live replays are downloaded by the
 * Gensee downloader (LiveDownloadCallbackManager); here they are only recorded.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private final Context context;
    private final DownloadDb db = new DownloadDb();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Maps each downloadKey to its newest task; start replaces and stops any older task for the
     * same key.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Runs on one daemon thread, so queued tasks run one after another and do not keep the process
     * alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        }
    });

    public DownloadManager(Context context) {
        this.context = context;
    }

    public DownloadDb getDb() {
        return db;
    }

    /**
     * 添加未完成的下载，并开始下载
     */
    public void addNot(DownloadInfo info) {
        // For example "42_NORMAL", the same key that queryByKey and pause look up.
        info.setDownloadKey(info.getId() + "_" + info.getType());
        info.setFinish(0);
        info.setStatus(DownloadStatus.LOADING);
        if (info.getCreateTime() == 0) {
            info.setCreateTime(System.currentTimeMillis());
        }
        // The default path is root / type / id + extension; for example, id 42, type NORMAL and a
        // url ending in a.mp4 give root/NORMAL/42.mp4.
        if (TextUtils.isEmpty(info.getPath()) && info.getType() != DownloadInfo.DownloadType.LIVE) {
            String name = extension(info.getUrl());
            info.setPath(SPUtils.getInstance(context).getDownloadRootPath() + "/" + info.getType() + "/" + info.getId() + name);
        }
        save(info);
        // LIVE rows are recorded but not started; their progress arrives through updateLive and
        // finishDownload.
        if (info.getType() != DownloadInfo.DownloadType.LIVE) {
            start(info);
        }
    }

    /**
     * 添加已完成的下载
     */
    public void addFinish(DownloadInfo info) {
        info.setDownloadKey(info.getId() + "_" + info.getType());
        if (info.getCreateTime() == 0) {
            info.setCreateTime(System.currentTimeMillis());
        }
        done(info);
    }

    /**
     * 直播回放下载完成：文件位置取自SPUtils.getDownloadLivePath
     */
    public void finishDownload(String liveId) {
        String path = SPUtils.getInstance(context).getDownloadLivePath(liveId);
        for (DownloadInfo info : db.queryLive(liveId)) {
            // With no stored path, the rows are still marked done but keep their old path and
            // sizes.
            if (!TextUtils.isEmpty(path)) {
                info.setPath(path);
                info.setSize(new File(path).length());
                info.setLoadedSize(info.getSize());
            }
            done(info);
        }
    }

    /**
     * 直播回放下载进度
     */
    void updateLive(String liveId, DownloadStatus status, int precent) {
        for (DownloadInfo info : db.queryLive(liveId)) {
            // Finished rows are skipped, so a late report cannot turn a completed replay back to
            // LOADING. A negative precent changes only the status.
            if (info.getFinish() == 0) {
                info.setStatus(status);
                if (precent >= 0) {
                    info.setPrecent(precent);
                }
                save(info);
            }
        }
    }

    public void pause(DownloadInfo info) {
        DownloadTask task;
        synchronized (tasks) {
            // Removed under the map lock, so a start for this key after this point gets a fresh
            // task that this pause does not touch.
            task = tasks.remove(info.getDownloadKey());
        }
        if (task != null) {
            synchronized (task) {
                task.stopped = true;
                // A running task saves its own progress when it stops.
                if (task.started) {
                    return;
                }
            }
        }
        DownloadInfo stored = db.queryByKey(info.getDownloadKey());
        if (stored != null && stored.getFinish() == 0) {
            stored.setStatus(DownloadStatus.PAUSE);
            save(stored);
        }
    }

    public void resume(DownloadInfo info) {
        DownloadInfo stored = db.queryByKey(info.getDownloadKey());
        // Works on the stored copy, so the task uses the saved path and url. The file's length,
        // not loadedSize, decides where the download resumes.
        if (stored != null && stored.getFinish() == 0) {
            stored.setStatus(DownloadStatus.LOADING);
            save(stored);
            if (stored.getType() != DownloadInfo.DownloadType.LIVE) {
                start(stored);
            }
        }
    }

    /**
     * 已下载完成的记录，没有时为null
     */
    public DownloadInfo getDownloadComplete(String id, DownloadInfo.DownloadType type) {
        List<DownloadInfo> list = db.queryComplete(id, type);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 退出登录时停止所有下载
     */
    public void destory() {
        List<DownloadTask> running;
        synchronized (tasks) {
            running = new ArrayList<>(tasks.values());
        }
        for (DownloadTask task : running) {
            pause(task.info);
        }
        synchronized (tasks) {
            tasks.clear();
        }
        // After shutdown the executor rejects new tasks, so start on this manager no longer works.
        executor.shutdown();
        DownloadService.clear(this);
    }

    private void start(DownloadInfo info) {
        DownloadTask task = new DownloadTask(info);
        synchronized (tasks) {
            // The old task stops at its next check and saves PAUSE itself if it was running.
            // Because the executor runs tasks in order, the new task then goes on from the file.
            DownloadTask old = tasks.put(info.getDownloadKey(), task);
            if (old != null) {
                synchronized (old) {
                    old.stopped = true;
                }
            }
        }
        executor.execute(task);
    }

    private void done(DownloadInfo info) {
        info.setFinish(1);
        info.setStatus(DownloadStatus.DONE);
        info.setPrecent(100);
        save(info);
    }

    /**
     * The saved object itself is the event, so subscribers get the same instance that a running
     * task keeps changing.
     */
    private void save(DownloadInfo info) {
        SiFaApplication.getDb().save(info);
        EventBus.getDefault().post(info);
    }

    /**
     * 下载地址中的文件扩展名，如".mp4"
     */
    private static String extension(String url) {
        // Only the last path segment is searched, so a url ending in /v/a.mp4 gives ".mp4". No
        // dot, or a null url, gives an empty string.
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private class DownloadTask implements Runnable {
        final DownloadInfo info;
        boolean stopped;
        boolean started;

        DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            synchronized (this) {
                if (stopped) {
                    return;
                }
                started = true;
            }
            File file = new File(info.getPath());
            file.getParentFile().mkdirs();
            // Counts the bytes already in the file; above 0, the request asks for the rest, so
            // 3000 gives bytes=3000-.
            long loaded = file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(info.getUrl());
            if (loaded > 0) {
                request.header("Range", "bytes=" + loaded + "-");
            }
            try (Response response = client.newCall(request.build()).execute()) {
                // Only 206 means the range was honoured. Any other code resets the count to 0, and
                // because out then opens without append, the file is rewritten from the start.
                if (response.code() != 206) {
                    loaded = 0;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength covers only this reply, so the bytes already kept are added: 3000
                // + 7000 = 10000.
                info.setSize(loaded + response.body().contentLength());
                InputStream in = response.body().byteStream();
                try (FileOutputStream out = new FileOutputStream(file, loaded > 0)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        // For example, 2500 of 10000 bytes gives 25. The row is saved only when
                        // this whole percent changes, which limits saves to about one per percent.
                        int precent = info.getSize() > 0 ? (int) (loaded * 100 / info.getSize()) : 0;
                        synchronized (this) {
                            if (stopped) {
                                stop(loaded);
                                return;
                            }
                            if (precent != info.getPrecent()) {
                                info.setLoadedSize(loaded);
                                info.setPrecent(precent);
                                save(info);
                            }
                        }
                    }
                }
                synchronized (this) {
                    if (stopped) {
                        stop(loaded);
                        return;
                    }
                    info.setLoadedSize(loaded);
                    // The final size is the real file length.
                    info.setSize(file.length());
                    done(info);
                }
            } catch (IOException e) {
                Log.w(TAG, "download " + info.getUrl() + " failed", e);
                synchronized (this) {
                    // On failure, the bytes on disk are recorded and the row shows PAUSE, so
                    // resume continues from them.
                    stop(file.length());
                }
            } finally {
                // Removed only if it is still the current task, so a newer task for the same key
                // stays in the map.
                synchronized (tasks) {
                    if (tasks.get(info.getDownloadKey()) == this) {
                        tasks.remove(info.getDownloadKey());
                    }
                }
            }
        }

        /**
         * 暂停（或下载出错）：保存已下载的进度
         */
        private void stop(long loaded) {
            info.setLoadedSize(loaded);
            // When size is not positive, the percent keeps its old value, which avoids dividing by
            // zero.
            if (info.getSize() > 0) {
                info.setPrecent((int) (loaded * 100 / info.getSize()));
            }
            info.setStatus(DownloadStatus.PAUSE);
            save(info);
        }
    }
}
