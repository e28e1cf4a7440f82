package com.draremex.sifaapplication.ui.activity.live;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.utils.GenseeLog;
import com.gensee.vod.VodSite;

import java.util.List;

class LiveActivity$5 implements VodSite.OnVodListener {
    final LiveActivity this$0;

    LiveActivity$5(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    /**
     * Stores the vod id on the activity before playback starts with it.
     */
    public void onVodObject(String vid) {
        this.this$0.liveId = vid;
        this.this$0.vodPlayer(vid);
    }

    /**
     * Detail is only logged. History callbacks and vod errors are dropped.
     */
    public void onVodDetail(VodObject vod) {
        GenseeLog.d("LiveActivity", "onVodDetail " + vod);
    }

    public void onChatHistory(String vodId, List<ChatMsg> list, int sum, boolean has) {
    }

    public void onQaHistory(String vodId, List<QAMsg> list, int sum, boolean has) {
    }

    public void onVodErr(int errCode) {
    }
}
