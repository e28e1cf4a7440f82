/*
 * Carries a video module's display data, filled field by field and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor move the ten strings and the buy flag in
 * one fixed order, and CREATOR rebuilds instances from that order. The in-memory choose flag is
 * not part of that order, so a copy read back from a Parcel starts with choose false.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe ： 一个视频模块(免费视频、案例专项): 模块 id、名称、老师、简介、课时等, 由界面本地填写.
 */
public class Judicial implements Parcelable {
    private String moduleid;
    private String name;
    private String teacher;
    private String content;
    private String classHour;
    private String title;
    private String tomatoSize;
    private String personNum;
    private String shareDesc;
    private String channel;
    private boolean buy;

    public Judicial() {
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClassHour() {
        return classHour;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTomatoSize() {
        return tomatoSize;
    }

    public void setTomatoSize(String tomatoSize) {
        this.tomatoSize = tomatoSize;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleid);
        dest.writeString(name);
        dest.writeString(teacher);
        dest.writeString(content);
        dest.writeString(classHour);
        dest.writeString(title);
        dest.writeString(tomatoSize);
        dest.writeString(personNum);
        dest.writeString(shareDesc);
        dest.writeString(channel);
        // buy goes as a single byte, 1 for true and 0 for false, and the reader treats any nonzero
        // byte as true.
        dest.writeByte(buy ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected so that Parcel copies are made through CREATOR; it reads the fields back in
     * writeToParcel's order.
     */
    protected Judicial(Parcel in) {
        moduleid = in.readString();
        name = in.readString();
        teacher = in.readString();
        content = in.readString();
        classHour = in.readString();
        title = in.readString();
        tomatoSize = in.readString();
        personNum = in.readString();
        shareDesc = in.readString();
        channel = in.readString();
        buy = in.readByte() != 0;
    }

    public static final Creator<Judicial> CREATOR = new Creator<Judicial>() {
        @Override
        public Judicial createFromParcel(Parcel in) {
            return new Judicial(in);
        }

        @Override
        public Judicial[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new Judicial[size];
        }
    };

    /** 筛选中是否选中(界面状态, 不写入Parcel) */
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
