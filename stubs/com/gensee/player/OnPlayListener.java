// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): callbacks of a live room's player.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * Every callback here is abstract, so an implementing class must define all of them, even those it
 * leaves empty.
 */
public interface OnPlayListener {
    void onJoin(int result);

    void onUserJoin(UserInfo info);

    void onUserLeave(UserInfo info);

    void onUserUpdate(UserInfo info);

    void onRosterTotal(int total);

    void onReconnecting();

    void onLeave(int reason);

    void onCaching(boolean isCaching);

    void onErr(int errCode);

    void onDocSwitch(int docType, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onAudioLevel(int level);

    void onPublish(boolean isPlaying);

    void onSubject(String subject);

    void onPageSize(int pos, int w, int h);

    void onPublicMsg(long userId, String msg);

    void onLiveText(String language, String text);

    void onRollcall(int timeOut);

    void onLottery(int cmd, String info);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSaveLocalPath);

    void onInvite(int type, boolean isOpen);

    void onScreenStatus(boolean isAs);

    void onModuleFocus(int focus);

    void onIdcList(List<PingEntity> list);
}
