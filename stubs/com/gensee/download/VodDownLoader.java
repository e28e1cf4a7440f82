// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): replay downloader.
// There is no Gensee service here, so nothing is ever downloading.
package com.gensee.download;

import android.content.Context;

public class VodDownLoader {

    public interface OnDownloadListener {
        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLPosition(String vodId, int percent);

        void onDLFinish(String vodId, String localPath);

        void onDLStop(String vodId);

        void onDLError(String vodId, int errorCode);
    }

    private final Context context;
    private final String userId;
    private OnDownloadListener listener;

    private VodDownLoader(Context context, String userId, OnDownloadListener listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
    }

    public static VodDownLoader instance(Context context, String userId, OnDownloadListener listener, Object extra) {
        return new VodDownLoader(context, userId, listener);
    }

    /** Stops all downloads (none run here) and drops the listener. */
    public void release() {
        listener = null;
    }
}
