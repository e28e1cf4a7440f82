// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): chat callbacks of a live room. Two SDK versions differ here (a ChatMsg, or the
// message's parts): both forms are declared, with empty defaults, and the Player calls both.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    default void onChatWithPerson(ChatMsg msg) {
    }

    default void onChatWithPublic(ChatMsg msg) {
    }

    default void onChatWithPerson(long senderId, String sender, int role, String content, String richText, int chatId) {
    }

    default void onChatWithPublic(long senderId, String sender, int role, String content, String richText, int chatId) {
    }

    default void onMute(boolean isMute) {
    }

    default void onRoomMute(boolean isMute) {
    }

    default void onReconnection() {
    }

    default void onPublish(boolean isPlaying) {
    }

    default void onChatcensor(String type, String id) {
    }
}
