// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): replay downloader.
// One downloader per process, downloading one replay at a time: the replay of vodId is the file
// files/replay/<vodId>.dat under the backend replacement (system property sifa.api.url), saved as
// <external storage>/gensee/vod/<userId>/<vodId>/<vodId>.dat. The listener hears onDLPrepare,
// onDLStart, onDLPosition (each new percent), then onDLFinish(vodId, path) or onDLError, on the
// downloader's own thread, as the SDK calls them.
package com.gensee.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VodDownLoader {

    public interface OnDownloadListener {
        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLPosition(String vodId, int percent);

        void onDLFinish(String vodId, String localPath);

        void onDLStop(String vodId);

        void onDLError(String vodId, int errorCode);
    }

    private static VodDownLoader downLoader;

    private String userId;
    private OnDownloadListener listener;
    private boolean autoDownloadNext;
    // vodIds waiting or stopped, in order; the first is the one downloading while current is set
    private final List<String> queue = new ArrayList<String>();
    private final List<String> finished = new ArrayList<String>();
    private String current;
    private boolean stopped;

    private VodDownLoader() {
    }

    public static synchronized VodDownLoader instance(Context context, String userId, OnDownloadListener listener, Object extra) {
        if (downLoader == null) {
            downLoader = new VodDownLoader();
        }
        synchronized (downLoader) {
            downLoader.userId = userId;
            downLoader.listener = listener;
        }
        return downLoader;
    }

    public synchronized void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    /**
     * Adds a replay to the queue. 0 added, 1 already queued or downloaded, 2 another download is
     * running (single task, when not downloading the next one by itself), 3 no storage, 5 no id,
     * 6 no download address.
     */
    public synchronized int download(String vodId) {
        if (TextUtils.isEmpty(vodId)) {
            return 5;
        }
        if (System.getProperty("sifa.api.url") == null) {
            return 6;
        }
        if (queue.contains(vodId) || finished.contains(vodId)) {
            return 1;
        }
        if (current != null && !autoDownloadNext) {
            return 2;
        }
        File dir = dir(vodId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return 3;
        }
        queue.add(vodId);
        download();
        return 0;
    }

    /** Starts the queued replays (again), one after the other. */
    public synchronized void download() {
        stopped = false;
        if (current != null || queue.isEmpty()) {
            return;
        }
        current = queue.get(0);
        final String vodId = current;
        final OnDownloadListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(vodId, l);
            }
        }, "vod-download").start();
    }

    /** Stops the download (it stays queued, download() goes on with it) and drops the listener. */
    public synchronized void release() {
        stopped = true;
        listener = null;
    }

    private File dir(String vodId) {
        return new File(Environment.getExternalStorageDirectory(), "gensee/vod/" + userId + "/" + vodId);
    }

    private void fetch(String vodId, OnDownloadListener l) {
        File file = new File(dir(vodId), vodId + ".dat");
        if (l != null) {
            l.onDLPrepare(vodId);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("sifa.api.url")
                    + "files/replay/" + vodId + ".dat").openConnection();
            int code = connection.getResponseCode();
            if (code != 200) {
                connection.disconnect();
                end(vodId, null);
                if (l != null) {
                    l.onDLError(vodId, code);
                }
                return;
            }
            if (l != null) {
                l.onDLStart(vodId);
            }
            long total = connection.getContentLength();
            long loaded = 0;
            int percent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (isStopped()) {
                        out.close();
                        file.delete();
                        end(vodId, null);
                        if (l != null) {
                            l.onDLStop(vodId);
                        }
                        return;
                    }
                    out.write(buffer, 0, n);
                    loaded += n;
                    int now = total > 0 ? (int) (loaded * 100 / total) : 0;
                    if (now != percent && l != null) {
                        l.onDLPosition(vodId, now);
                    }
                    percent = now;
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            end(vodId, vodId);
            if (l != null) {
                l.onDLFinish(vodId, file.getAbsolutePath());
            }
        } catch (Exception e) {
            end(vodId, null);
            if (l != null) {
                l.onDLError(vodId, -1);
            }
        }
    }

    private synchronized boolean isStopped() {
        return stopped;
    }

    /** The download of vodId ends (done when finished is set) and the next queued one starts. */
    private synchronized void end(String vodId, String done) {
        current = null;
        if (done != null) {
            queue.remove(done);
            finished.add(done);
        } else if (!stopped) {
            queue.remove(vodId);
        }
        if (!stopped && autoDownloadNext) {
            download();
        }
    }
}
