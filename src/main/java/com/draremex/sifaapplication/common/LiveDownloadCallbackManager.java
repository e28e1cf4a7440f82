/*
 * Relays the Gensee VodDownLoader callbacks for live replays. Each callback that changes state
 * first updates the record through the DownloadManager given to getInstance; on finish it also
 * stores the local path in SPUtils. It then posts a Runnable to the main-thread handler, which
 * forwards the event to the raw VodDownLoader listener and to the screen's OnDownloadListener,
 * either of which may be null. One instance is shared, and every getInstance call swaps in the
 * manager it is given.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;

/**
 * describe ： 直播回放下载回调.
 * Takes the Gensee downloader's callbacks (on its thread), keeps the LIVE download records and the
 * replay's file path (SPUtils.setDownloadLivePath) up to date through DownloadManager, then tells
 * the screen's listeners on the main thread.
 */
public class LiveDownloadCallbackManager implements VodDownLoader.OnDownloadListener {

    /**
     * Screen-facing events, delivered on the main thread. From this class, onDownloadStart always
     * gets 0 as its result and onProgressUpdate always gets 100 as its total, with progress
     * carrying the percent.
     */
    public interface OnDownloadListener {
        void onDownloadFinished(DownloadCallback taskResult, String id);

        void onProgressUpdate(int total, int progress, String id);

        void onDownloadFailure(DownloadCallback taskResult, String id);

        void onDownloadStart(int result, String id);
    }

    /**
     * 下载结果：文件路径或错误码
     */
    public static class DownloadCallback {
        /**
         * Set on success and null on failure.
         */
        public final String path;
        /**
         * 0 on success; on failure, the code the downloader passed to onDLError.
         */
        public final int errorCode;

        DownloadCallback(String path, int errorCode) {
            this.path = path;
            this.errorCode = errorCode;
        }
    }

    private static LiveDownloadCallbackManager instance;

    private final Context context;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whatever thread the
     * downloader calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadManager downloadManager;
    private VodDownLoader.OnDownloadListener vodListener;
    private OnDownloadListener downloadListener;

    private LiveDownloadCallbackManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context so the singleton does not hold an Activity. Each call replaces
     * downloadManager, so later callbacks update the manager passed most recently.
     */
    public static synchronized LiveDownloadCallbackManager getInstance(Context context, DownloadManager downloadManager) {
        if (instance == null) {
            instance = new LiveDownloadCallbackManager(context.getApplicationContext());
        }
        instance.downloadManager = downloadManager;
        return instance;
    }

    /**
     * The two overloads differ only in parameter type, so passing a bare null literal is ambiguous
     * and needs a cast.
     */
    public void setOnDownloadListener(VodDownLoader.OnDownloadListener listener) {
        vodListener = listener;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void onDLPrepare(final String vodId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLPrepare(vodId);
                }
            }
        });
    }

    @Override
    public void onDLStart(final String vodId) {
        // -1 is passed as the progress because the start event carries no percent.
        downloadManager.updateLive(vodId, DownloadStatus.LOADING, -1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLStart(vodId);
                }
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(0, vodId);
                }
            }
        });
    }

    @Override
    public void onDLPosition(final String vodId, final int percent) {
        // The percent is reported against a total of 100, e.g. percent 40 becomes
        // onProgressUpdate(100, 40, vodId).
        downloadManager.updateLive(vodId, DownloadStatus.LOADING, percent);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLPosition(vodId, percent);
                }
                if (downloadListener != null) {
                    downloadListener.onProgressUpdate(100, percent, vodId);
                }
            }
        });
    }

    @Override
    public void onDLFinish(final String vodId, final String localPath) {
        // The path is saved before finishDownload runs and before any listener is posted.
        SPUtils.getInstance(context).setDownloadLivePath(vodId, localPath);
        downloadManager.finishDownload(vodId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLFinish(vodId, localPath);
                }
                if (downloadListener != null) {
                    downloadListener.onDownloadFinished(new DownloadCallback(localPath, 0), vodId);
                }
            }
        });
    }

    @Override
    public void onDLStop(final String vodId) {
        // A stop is recorded as PAUSE, and only the VodDownLoader listener is told.
        downloadManager.updateLive(vodId, DownloadStatus.PAUSE, -1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLStop(vodId);
                }
            }
        });
    }

    @Override
    public void onDLError(final String vodId, final int errorCode) {
        // An error is also recorded as PAUSE, the same as a stop. The screen listener gets a
        // DownloadCallback with a null path and the error code.
        downloadManager.updateLive(vodId, DownloadStatus.PAUSE, -1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vodListener != null) {
                    vodListener.onDLError(vodId, errorCode);
                }
                if (downloadListener != null) {
                    downloadListener.onDownloadFailure(new DownloadCallback(null, errorCode), vodId);
                }
            }
        });
    }
}
