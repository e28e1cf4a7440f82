/*
 * A response wrapper that extends BaseInfo; its data is a list of live session entries. DataEntity
 * travels either as a Parcelable, through writeToParcel and the Parcel constructor, or as a
 * Serializable. Its PlayBack entries are parcelled through PlayBack's own CREATOR.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class LiveEntity extends BaseInfo {

    public List<DataEntity> data;

    /**
     * Every field added here must also go into both writeToParcel and the Parcel constructor, or
     * it is lost when the entry is parcelled.
     */
    public static class DataEntity  implements Parcelable ,Serializable{

        public long eTime;
        public long sTime;

        public String liveName;
        public String content;
        public long endTime;
        public String speaker;
        public long startTime;
        public int status;
        public String readUrl;
        public String token;
        public String webcastId;
        /**
         * 1表示(上课)，2表示(回顾)，3表示(上新，回顾但大小写的显示不一样),4表示文档，5表示专属客服
         */
        public int type;
        public String typeName;
        public String lectureUrl;//讲义url
        /**
         * 科目Id
         */
        public int subjectId;
        /**
         * 科目名称
         */
        public String subjectName;

        /**
         * 是否有回顾
         */
        public int hasPlayBack;

        /**
         * 回顾列表
         */
        public List<PlayBack> playBackList;

        /**
         * -1 : 关闭，2 ：关播；3 呼叫中；4 上课；5 回顾
         */
        public int customStatus;

        /**
         * Plain constructor alongside the protected Parcel one; all fields start at Java defaults
         * (0 or null).
         */
        public DataEntity() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is a contract with the Parcel constructor: each read takes the same
            // type at the same position. Swapping liveName and typeName here alone would swap
            // their values on arrival.
            dest.writeString(this.liveName);
            dest.writeString(this.typeName);
            dest.writeInt(this.status);
            dest.writeString(this.speaker);
            dest.writeLong(this.endTime);
            dest.writeInt(this.type);
            dest.writeLong(this.sTime);
            dest.writeLong(this.eTime);
            dest.writeLong(this.startTime);
            dest.writeString(this.content);
            dest.writeString(this.subjectName);
            dest.writeString(this.token);
            dest.writeInt(this.subjectId);
            dest.writeInt(this.hasPlayBack);
            dest.writeString(this.webcastId);
            dest.writeString(this.readUrl);
            dest.writeString(this.lectureUrl);
            // writeTypedList writes a length and then each PlayBack through its writeToParcel; a
            // null list reads back as null, not as an empty list.
            dest.writeTypedList(this.playBackList);
            dest.writeInt(this.customStatus);
        }

        protected DataEntity(Parcel in) {
            this.liveName = in.readString();
            this.typeName = in.readString();
            this.status = in.readInt();
            this.speaker = in.readString();
            this.endTime = in.readLong();
            this.type = in.readInt();
            this.sTime = in.readLong();
            this.eTime = in.readLong();
            this.startTime = in.readLong();
            this.content = in.readString();
            this.subjectName = in.readString();
            this.token = in.readString();
            this.subjectId = in.readInt();
            this.hasPlayBack = in.readInt();
            this.webcastId = in.readString();
            this.readUrl = in.readString();
            this.lectureUrl = in.readString();
            // Rebuilds each element with PlayBack.CREATOR, in the order the elements were written.
            this.playBackList = in.createTypedArrayList(PlayBack.CREATOR);
            this.customStatus = in.readInt();
        }

        /**
         * Android looks up this static CREATOR to unparcel DataEntity; newArray only allocates the
         * array.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
