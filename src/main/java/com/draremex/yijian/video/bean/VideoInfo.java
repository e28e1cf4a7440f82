/*
 * Holds video lesson details as public fields and is passed around as a Parcelable. writeToParcel
 * and the Parcel constructor must list the fields in the same order and with the same types.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    public int subjectId;//科目id
    public int moduleId;//模块（章）ID
    public String name;//视频lesson名
    public String teacher;//视频lesson的教师
    public String content;//视频简介
    public int classHour;//视频课时
    public String studyNum;//学习人数
    public String tomatoSize;//视频文件的大小
    public boolean isShare;
    public String shareTitle;
    public String shareContent;
    public String channel;
    public boolean isBuy;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the parcel layout, and the constructor below must read the fields in
        // the same order; a mismatch shifts every later field.
        dest.writeInt(this.subjectId);
        dest.writeInt(this.moduleId);
        dest.writeString(this.name);
        dest.writeString(this.teacher);
        dest.writeString(this.content);
        dest.writeInt(this.classHour);
        dest.writeString(this.studyNum);
        dest.writeString(this.tomatoSize);
        // Each flag travels as one byte, true as 1 and false as 0, and the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isShare ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.channel);
        dest.writeByte(this.isBuy ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-arg constructor leaves numbers at 0, strings null and both flags false.
     */
    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
        this.subjectId = in.readInt();
        this.moduleId = in.readInt();
        this.name = in.readString();
        this.teacher = in.readString();
        this.content = in.readString();
        this.classHour = in.readInt();
        this.studyNum = in.readString();
        this.tomatoSize = in.readString();
        this.isShare = in.readByte() != 0;
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.channel = in.readString();
        this.isBuy = in.readByte() != 0;
    }

    /**
     * Unparcels through the protected constructor; newArray only allocates the array.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
