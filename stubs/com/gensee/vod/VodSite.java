// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): VOD site: set-up and the look-up of a replay. There is no Gensee service
// here: init succeeds at once, and a replay's vod id is its webcast id (the id the downloader and
// the backend replacement's files/replay/<id>.dat know it by).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {

    public interface VodListener {
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodListener vodListener;

    public VodSite(Context context) {
    }

    /** Reports success to the callback (if any), as the SDK does once it is set up. */
    public static void init(Context context, OnTaskRet onTaskRet) {
        if (onTaskRet != null) {
            onTaskRet.onTaskRet(true, 0, null);
        }
    }

    public void setVodListener(VodListener vodListener) {
        this.vodListener = vodListener;
    }

    /** Looks the replay up: onVodObject(vodId), or onVodErr(-107) when the param names none. */
    public void getVodObject(final InitParam param) {
        final VodListener listener = vodListener;
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(param.getLiveId())) {
                    listener.onVodErr(-107);
                } else {
                    listener.onVodObject(param.getLiveId());
                }
            }
        });
    }
}
