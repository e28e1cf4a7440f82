/*
 * Holds a replay's webcastId and token, parcelled as two strings in a fixed order and also
 * Serializable.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 直播回顾信息
 */
public class PlayBack implements Parcelable, Serializable {
    public String webcastId;   //回顾的直播课id
    public String token;  //回顾口令

    public String getWebcastId() {
        return webcastId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: webcastId first, then token.
        dest.writeString(this.webcastId);
        dest.writeString(this.token);
    }

    /**
     * The no-arg constructor leaves both fields null.
     */
    public PlayBack() {
    }

    protected PlayBack(Parcel in) {
        this.webcastId = in.readString();
        this.token = in.readString();
    }

    /**
     * LiveEntity.DataEntity rebuilds its playBackList through this CREATOR, so it must stay public
     * and static.
     */
    public static final Parcelable.Creator<PlayBack> CREATOR = new Parcelable.Creator<PlayBack>() {
        @Override
        public PlayBack createFromParcel(Parcel source) {
            return new PlayBack(source);
        }

        @Override
        public PlayBack[] newArray(int size) {
            return new PlayBack[size];
        }
    };
}
