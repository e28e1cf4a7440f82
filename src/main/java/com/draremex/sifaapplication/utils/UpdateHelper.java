/*
 * Downloads an APK on a worker thread to one fixed cache file, then opens the system installer for
 * it. Progress in whole percent, failure and completion all reach the single DownloadProgress
 * listener on the main thread, and install runs right after complete(). Every download overwrites
 * the same file.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * describe ： 下载新版本安装包并打开安装界面；进度(0-100)、失败和完成在主线程回调.
 */
public class UpdateHelper {
    /**
     * Must match a FileProvider authority declared for the app whose paths cover the cache "apk"
     * folder, or getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.draremex.sifaapplication.fileprovider";
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * All callbacks arrive on the main thread; progress runs from 0 to 100 and is reported only
     * when the whole percent changes.
     */
    public interface DownloadProgress {
        void progress(int progress);

        void error();

        void complete();
    }

    private final Context context;
    private final DownloadProgress listener;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread created
     * the helper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateHelper(Context context, DownloadProgress listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fixed target <cacheDir>/apk/update.apk, used by both the download and the install step.
     */
    public static File getApkFile(Context context) {
        return new File(new File(context.getCacheDir(), "apk"), "update.apk");
    }

    /**
     * Each call starts a new thread; only IOException, which includes a malformed URL and the
     * non-200 status thrown below, is turned into error().
     */
    public void downloadInBackground(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, getApkFile(context));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.complete();
                            install(getApkFile(context));
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.error();
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String url, File file) throws IOException {
        // Creates the apk folder first, because FileOutputStream fails when the parent directory
        // is missing.
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // Is -1 when the server sends no length; percent then stays 0 until complete().
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With total 20000: after 8192 bytes 40, after 16384 bytes 81, after 20000
                    // bytes 100; done is a long, so done * 100 does not overflow on large files.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only on a change caps progress posts at about 101, instead of one
                    // per 8 KB chunk.
                    if (percent != last) {
                        last = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
