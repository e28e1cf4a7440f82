// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): a chat message of a room.
package com.gensee.entity;

public class ChatMsg {
    private final String content;
    private final String sender;
    private final long senderId;
    private final long timeStamp;

    public ChatMsg(String content, String sender, long senderId, long timeStamp) {
        this.content = content;
        this.sender = sender;
        this.senderId = senderId;
        this.timeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
