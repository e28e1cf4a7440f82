package com.draremex.sifaapplication.ui.activity.live;

import android.util.Log;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.draremex.sifaapplication.utils.ToastAlone;

import java.util.List;

class LiveActivity$8 implements OnPlayListener {
    final LiveActivity this$0;

    LiveActivity$8(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    public void onIdcList(List<PingEntity> list) {
    }

    /**
     * Unlisted reasons keep the default tip. The tip is never null, so a toast always shows, and
     * the tomato timer stops for every reason.
     */
    public void onLeave(int reason) {
        String tip = "您已退出直播间";
        switch (reason) {
            case 1:
                tip = "您已经退出直播间";
                break;
            case 2:
                tip = "您已被踢出直播间";
                // A kick also sends message 5 to mHandler.
                this.this$0.mHandler.sendEmptyMessage(5);
                break;
            case 3:
                tip = "连接超时，您已经退出直播间";
                break;
            case 4:
                tip = "直播已经停止";
                // liveCourse must be set by the time reason 4 arrives. The evaluation screen opens
                // for its live id, and then this activity finishes.
                LiveEvaluateActivity.actionStart(this.this$0, this.this$0.liveCourse.getLiveId());
                this.this$0.finish();
                break;
            case 5:
                tip = "您已退出直播间，请检查网络、直播间等状态";
                break;
        }
        if (tip != null) {
            ToastAlone.shortToast(this.this$0, tip);
        }
        this.this$0.stopTomatoTimer();
        Log.v("LIVEPLAYING:", "leave----");
    }

    public void onDocSwitch(int docId, String pageName) {
    }

    public void onVideoBegin() {
        this.this$0.isLiveBegin = true;
        this.this$0.stopCountDownTimer();
        this.this$0.setNotstartLayoutVisible(false);
    }

    public void onVideoEnd() {
        this.this$0.stopTomatoTimer();
    }

    public void onVideoSize(int width, int height, boolean islandscape) {
    }

    public void onUserJoin(UserInfo userInfo) {
    }

    public void onUserLeave(UserInfo userInfo) {
    }

    public void onUserUpdate(UserInfo userInfo) {
    }

    public void onPublicMsg(long timestamp, String msg) {
    }

    public void onRosterTotal(int total) {
    }

    public void onErr(int errCode) {
        String msg = null;
        // Unknown codes fall to default with the raw code. msg is never null after the switch, so
        // the toast always shows.
        switch (errCode) {
            case -107:
                msg = "initparam参数不全";
                break;
            case -104:
                msg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                msg = "站点不可用，请联系客服或相关人员";
                break;
            case -100:
                msg = "域名domain不正确";
                break;
            case 0:
                msg = "编号不存在";
                break;
            case 4:
                msg = "口令错误";
                break;
            case 5:
                msg = "站点登录帐号或登录密码错误";
                break;
            case -108:
                msg = "第三方认证失败";
                break;
            case -106:
                msg = "service  错误，请确认是webcast还是training";
                break;
            case -101:
                msg = "请求超时，稍后重试";
                break;
            default:
                msg = "错误：errCode = " + errCode;
                break;
        }
        if (msg != null) {
            ToastAlone.shortToast(this.this$0, msg);
        }
        Log.v("LIVEPLAYING:", "err---" + msg);
    }

    public void onAudioLevel(int level) {
    }

    public void onCaching(boolean start) {
        // Hides the not-started layout whether caching starts or ends.
        this.this$0.setNotstartLayoutVisible(false);
    }

    public void onJoin(int code) {
        String msg = null;
        // Every join code shows a toast, success included. Only 6 signals mHandler, with message
        // 4, and only 11 shows the not-started layout.
        switch (code) {
            case 6:
                msg = "加入成功";
                this.this$0.mHandler.sendEmptyMessage(4);
                Log.v("LIVEPLAYING:", "joinSuccess");
                break;
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";
                Log.v("LIVEPLAYING:", "connectedfail");
                break;
            case 10:
                msg = "连接服务器失败";
                Log.v("LIVEPLAYING:", "servicefail");
                break;
            case 11:
                msg = "直播还未开始";
                Log.v("LIVEPLAYING:", "notstart");
                this.this$0.setNotstartLayoutVisible(true);
                break;
            case 12:
                msg = "人数已满";
                break;
            default:
                msg = "加入返回错误" + code;
                Log.v("LIVEPLAYING:", "erriiii" + code);
                break;
        }
        ToastAlone.shortToast(this.this$0, msg);
    }

    public void onPublish(boolean isPublish) {
        Log.v("LIVEPLAYING:", "直播状态通知" + isPublish);
        if (isPublish) {
            this.this$0.isLiveBegin = true;
            this.this$0.stopCountDownTimer();
            this.this$0.setNotstartLayoutVisible(false);
            // The tomato timer is stopped and then started, so each publish restarts it.
            this.this$0.stopTomatoTimer();
            this.this$0.startTomatoTimer();
            this.this$0.showToPCImage();
            // mPlayer must be non-null here. The current line is read from it and logged.
            this.this$0.currentLineway = this.this$0.mPlayer.getCurIdc();
            Log.v("LIVEPLAYING:", this.this$0.currentLineway);
        }
    }

    public void onSubject(String subject) {
    }

    public void onPageSize(int title, int totalPage, int confId) {
    }

    public void onReconnecting() {
        // Only a toast; nothing else is done on reconnecting.
        ToastAlone.shortToast(this.this$0, "网络异常,连接中断");
    }

    public void onLiveText(String arg0, String arg1) {
    }

    public void onRollcall(int timeout) {
    }

    public void onLottery(int code, String name) {
    }

    public void onFileShare(int id, String name, String downPath) {
    }

    public void onFileShareDl(int rate, String filePath, String context) {
    }

    public void onInvite(int mode, boolean fromOwner) {
    }

    public void onMicNotify(int micState) {
    }

    public void onScreenStatus(boolean isStart) {
    }

    public void onModuleFocus(int moduleId) {
    }
}
