package com.draremex.sifaapplication.ui.activity.live;

import android.util.Log;

import com.gensee.player.OnChatListener;

class LiveActivity$7 implements OnChatListener {
    final LiveActivity this$0;

    LiveActivity$7(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    /**
     * Chat is only logged and never shown. Mute, room mute, reconnection and publish are ignored.
     */
    public void onChatWithPerson(long sender, String nick, int role, String content, String htmlContent, int receive) {
        Log.v("LIVEPLAYINGLIVECHAT:", "发送者ID:" + sender);
    }

    public void onChatWithPublic(long sender, String nick, int role, String content, String htmlContent, int context) {
        Log.v("LIVEPLAYINGLIVECHAT:", "发送者ID:" + sender + "==发送者名称:" + nick + "===发送者角色:" + role + "==纯文本:" + content + "==富文本:" + htmlContent + "==发送者聊天ID:" + context);
    }

    public void onMute(boolean isMute) {
    }

    public void onRoomMute(boolean isMute) {
    }

    public void onReconnection() {
    }

    public void onPublish(boolean isPublish) {
    }
}
