package com.draremex.sifaapplication.ui.activity.live;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.GSOLPlayer;
import com.draremex.sifaapplication.utils.ScreenUtils;

import java.util.List;

class LiveActivity$6 implements GSOLPlayer.OnOLPlayListener {
    final LiveActivity this$0;

    LiveActivity$6(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    /**
     * Passes the duration to vodHandler as message 2 under key "DURATION", then starts the tomato
     * timer.
     */
    public void onInit(int code, boolean hasDoc, int duration, List<DocInfo> list) {
        Message msg = new Message();
        msg.what = 2;
        Bundle data = new Bundle();
        data.putInt("DURATION", duration);
        msg.setData(data);
        this.this$0.vodHandler.sendMessage(msg);
        this.this$0.startTomatoTimer();
    }

    public void onVideoSize(int width, int height, int angle) {
        this.this$0.showToPCImage();
        // Height is always a third of the screen height, e.g. 1920 gives 640. The reported width
        // and height are not used.
        this.this$0.videoHeight = ScreenUtils.getScreenHeight(this.this$0) / 3;
        this.this$0.vodHandler.sendEmptyMessage(895);
    }

    public void onCaching(boolean begin) {
    }

    public void onVideoStart() {
        this.this$0.showToPCImage();
        Log.v("PCPLAY:", "start--");
    }

    public void onPlayStop() {
        // Move on to the next playback segment, or wrap back to the first one
        if (this.this$0.liveCourse != null && this.this$0.liveCourse.getPlayBackList().size() > 1) {
            int index = this.this$0.currentLiveIndex + 1;
            // With 3 segments at index 2, index 3 is out of range, so the index goes back to 0
            // without starting playback again.
            if (this.this$0.liveCourse.getPlayBackList().size() > index) {
                this.this$0.currentLiveIndex = index;
                // Order: release the current player, reset progress to 0, then initVod for the new
                // index.
                this.this$0.release();
                this.this$0.updateProgress(0L);
                this.this$0.initVod();
                this.this$0.showNextLiveToast();
            } else {
                this.this$0.currentLiveIndex = 0;
            }
        }
        Log.v("PCPLAY:", "stop--");
        // The tomato timer stops on every stop, even right after the next segment has been
        // started.
        this.this$0.stopTomatoTimer();
    }

    public void onPlayPause() {
        // Player events go to vodHandler as codes: 0 pause, 1 resume, 3 seek, 4 position, 853
        // chat.
        this.this$0.vodHandler.obtainMessage(0).sendToTarget();
    }

    public void onPlayResume() {
        this.this$0.vodHandler.obtainMessage(1).sendToTarget();
    }

    public void onPosition(int position) {
        this.this$0.vodHandler.obtainMessage(4, Integer.valueOf(position)).sendToTarget();
    }

    public void onChat(List<ChatMsg> chatMsgs) {
        Message msg = new Message();
        msg.what = 853;
        msg.obj = chatMsgs;
        this.this$0.vodHandler.sendMessage(msg);
    }

    public void onSeek(int timestamp) {
        this.this$0.vodHandler.obtainMessage(3, Integer.valueOf(timestamp)).sendToTarget();
    }

    public void onError(int errCode) {
        Log.v("VODPLAY", "eeee==" + errCode);
    }

    public void onAudioLevel(int level) {
    }

    public void onDocInfo(List<DocInfo> list) {
    }

    public void onPageSize(int arg0, int arg1, int arg2) {
    }
}
