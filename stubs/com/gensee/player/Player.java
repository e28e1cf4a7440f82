// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the player of a
// live room (webcast). There is no Gensee service here: each webcast id is a room in this process,
// broadcasting from the moment it is joined. Callbacks come later on the main thread, in the order
// the SDK sends them: join -> onJoin(6 joined), onRosterTotal, onPublish(true) (the host
// broadcasts), onDocSwitch (the room's document, shown on the doc view), onVideoBegin; a public
// chat message goes to every player in the room, the sender included (the bound chat view, and
// onChatWithPublic in both forms while GenseeConfig.isNeedChatMsg); leave -> onLeave(1). A room
// the host closes (closeRoom, the host's side) tells its players onLeave(4).
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.GenseeConfig;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Player {
    /** Joined players by webcast id. */
    private static final Map<String, List<Player>> ROOMS = new HashMap<String, List<Player>>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSImplChatView chatView;
    private OnChatListener chatListener;
    private OnPlayListener playListener;
    private InitParam param;
    private String idc = "ctc";

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setOnChatListener(OnChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setGSChatView(GSImplChatView chatView) {
        this.chatView = chatView;
        chatView.setPlayer(this);
    }

    public void join(Context context, final InitParam param, final OnPlayListener listener) {
        this.playListener = listener;
        if (param == null || TextUtils.isEmpty(param.getLiveId()) || TextUtils.isEmpty(param.getNickName())) {
            post(new Runnable() {
                public void run() {
                    listener.onErr(-107);
                }
            });
            return;
        }
        this.param = param;
        final int total;
        synchronized (ROOMS) {
            List<Player> room = ROOMS.get(param.getLiveId());
            if (room == null) {
                room = new ArrayList<Player>();
                ROOMS.put(param.getLiveId(), room);
            }
            room.add(this);
            total = room.size();
        }
        post(new Runnable() {
            public void run() {
                listener.onJoin(6);
                listener.onRosterTotal(total);
                listener.onPublish(true);
                if (docView != null) {
                    docView.showPage(param.getLiveId() + " 1");
                }
                listener.onDocSwitch(0, param.getLiveId());
                listener.onVideoBegin();
            }
        });
    }

    /** Sends a public message to the room (called by the chat view). */
    public boolean chatToPublic(String text) {
        if (param == null) {
            return false;
        }
        final ChatMsg msg = new ChatMsg(text, param.getNickName(), param.getUserId(), System.currentTimeMillis());
        for (final Player p : members(param.getLiveId())) {
            p.post(new Runnable() {
                public void run() {
                    if (p.chatView != null) {
                        p.chatView.onChatMsg(msg);
                    }
                    if (p.chatListener != null && GenseeConfig.isNeedChatMsg) {
                        p.chatListener.onChatWithPublic(msg);
                        p.chatListener.onChatWithPublic(msg.getSenderId(), msg.getSender(), 0, msg.getContent(), msg.getContent(), 0);
                    }
                }
            });
        }
        return true;
    }

    /** The host closes the room of webcastId: its players hear onLeave(4). */
    public static void closeRoom(String webcastId) {
        for (Player p : members(webcastId)) {
            p.left(4);
        }
    }

    public void leave() {
        left(1);
    }

    private void left(final int reason) {
        if (param == null) {
            return;
        }
        synchronized (ROOMS) {
            List<Player> room = ROOMS.get(param.getLiveId());
            if (room != null) {
                room.remove(this);
            }
        }
        param = null;
        final OnPlayListener listener = playListener;
        post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onLeave(reason);
                }
            }
        });
    }

    public void release(Context context) {
        playListener = null;
        chatListener = null;
    }

    public void setIdcId(final String idc, final OnTaskRet onTaskRet) {
        this.idc = idc;
        post(new Runnable() {
            public void run() {
                if (onTaskRet != null) {
                    onTaskRet.onTaskRet(true, 0, idc);
                }
            }
        });
    }

    public String getCurIdc() {
        return idc;
    }

    private static List<Player> members(String webcastId) {
        synchronized (ROOMS) {
            List<Player> room = ROOMS.get(webcastId);
            return room == null ? new ArrayList<Player>() : new ArrayList<Player>(room);
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
