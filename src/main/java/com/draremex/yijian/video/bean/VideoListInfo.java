/*
 * Holds a list of video entries, each with playback, activity, download and last-watch data, and
 * lets the whole tree pass through an Android Parcel or Java serialization. Each level writes its
 * fields in a fixed order after BaseInfo's own parcelled state. Its Parcel constructor reads them
 * back in exactly that order. The outer list nests DataEntity items, and each item can nest one
 * LastWatchRecordEntity, so one parcelled VideoListInfo carries every entry and its record.
 * Download states travel as enum ordinals rather than objects.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程目录
 */

public class VideoListInfo extends BaseInfo implements Parcelable,Serializable {

    /**
     * Fixes the Java serialization version. Changing it stops instances serialized under the old
     * value from being read back.
     */
    private static final long serialVersionUID = 18062073387375341L;

    /**
     * Parcelled with writeTypedList and rebuilt with DataEntity.CREATOR. A null list is written as
     * a marker and comes back as null, while an empty list comes back empty.
     */
    public ArrayList<DataEntity> data;

    public static class DataEntity  extends BaseInfo implements Parcelable,Serializable{
        public int videoId;
        public String videoName;
        public int moduleId;
        public String keynoteTeacher;
        public int duration;
        public String videoUrl;
        public String audioUrl;
        public float progress;
        /**
         * Integer flag read through getLastWarchRecord, where only the value 1 counts as true.
         */
        public int isLastWatchRecord;
        public int activityCount;
        public long activityEndTime;
        public int activityStatus;
        public float avgAppraiseScore;
        public boolean canPlay;
        /**
         * Optional nested record. writeParcelable accepts null, and readParcelable then yields
         * null.
         */
        public LastWatchRecordEntity lastWarchRecord;
        public boolean playing;
        public boolean selected;
        public long size;
        public long audioSize;
        public long createDate;
        public String uploadDate;
        public long countDownTime;
        public String goodsCatalogName;
        public String subjectName;
        public String goodsModuleName;
        public boolean downloadInfoEnable;
        public long outlineVideoId;
        public long startTime;
        public long endTime;



        public DownloadStatus downloadStatus;
        public DownloadStatus audioDownloadStatus;
        public long downloadProgress;
        /**
         * Starts at -1 for entries made by the no-arg constructor. The Parcel constructor
         * overwrites it with whatever value was written.
         */
        public long downloadSize = -1;



        public DataEntity() {
        }

        /**
         * Returns true only when isLastWatchRecord is exactly 1, so 0, 2 or -1 all give false.
         */
        public boolean getLastWarchRecord() {
            return isLastWatchRecord == 1;
        }


        /**
         * Nested watch record parcelled on its own. Its constructor reads the six fields in the
         * order writeToParcel writes them.
         */
        public static class LastWatchRecordEntity implements Parcelable ,Serializable{
            public long id;
            public int watchStart;
            public int watchEnd;
            public int watchDuration;
            public long watchDate;
            public float progress;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeInt(this.watchStart);
                dest.writeInt(this.watchEnd);
                dest.writeInt(this.watchDuration);
                dest.writeLong(this.watchDate);
                dest.writeFloat(this.progress);
            }

            public LastWatchRecordEntity() {
            }

            protected LastWatchRecordEntity(Parcel in) {
                this.id = in.readLong();
                this.watchStart = in.readInt();
                this.watchEnd = in.readInt();
                this.watchDuration = in.readInt();
                this.watchDate = in.readLong();
                this.progress = in.readFloat();
            }

            public static final Creator<LastWatchRecordEntity> CREATOR = new Creator<LastWatchRecordEntity>() {
                @Override
                public LastWatchRecordEntity createFromParcel(Parcel source) {
                    return new LastWatchRecordEntity(source);
                }

                @Override
                public LastWatchRecordEntity[] newArray(int size) {
                    return new LastWatchRecordEntity[size];
                }
            };
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // BaseInfo's state goes first, matching the super(in) call that opens the Parcel
            // constructor. Every later write must line up with a read at the same position.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.videoId);
            dest.writeString(this.videoName);
            dest.writeInt(this.moduleId);
            dest.writeString(this.keynoteTeacher);
            dest.writeInt(this.duration);
            dest.writeString(this.videoUrl);
            dest.writeString(this.audioUrl);
            dest.writeFloat(this.progress);
            dest.writeInt(this.isLastWatchRecord);
            dest.writeInt(this.activityCount);
            dest.writeLong(this.activityEndTime);
            dest.writeInt(this.activityStatus);
            dest.writeFloat(this.avgAppraiseScore);
            // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero
            // byte.
            dest.writeByte(this.canPlay ? (byte) 1 : (byte) 0);
            // Writes the record's class name before its fields, so readParcelable can find the
            // CREATOR that rebuilds it.
            dest.writeParcelable(this.lastWarchRecord, flags);
            dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeLong(this.size);
            dest.writeLong(this.audioSize);
            dest.writeLong(this.createDate);
            dest.writeString(this.uploadDate);
            dest.writeLong(this.countDownTime);
            dest.writeString(this.goodsCatalogName);
            dest.writeString(this.subjectName);
            dest.writeString(this.goodsModuleName);
            dest.writeByte(this.downloadInfoEnable ? (byte) 1 : (byte) 0);
            // Enums travel as their ordinal, with -1 standing for null. Reading indexes
            // DownloadStatus.values(), so both sides must see the same constants in the same
            // order, or an ordinal decodes to another state or is out of range.
            dest.writeInt(this.downloadStatus == null ? -1 : this.downloadStatus.ordinal());
            dest.writeInt(this.audioDownloadStatus == null ? -1 : this.audioDownloadStatus.ordinal());
            dest.writeLong(this.downloadProgress);
            dest.writeLong(this.downloadSize);
            // s, m, query and currServerDate are inherited fields. The Parcel constructor reads
            // them at this same point.
            dest.writeInt(this.s);
            dest.writeString(this.m);
            dest.writeByte(this.query ? (byte) 1 : (byte) 0);
            dest.writeLong(this.currServerDate);
            // These three are written in a different order from their declarations. Only the match
            // with the Parcel constructor matters, so a new field must go at the end of both.
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeLong(this.outlineVideoId);
        }

        protected DataEntity(Parcel in) {
            // Must stay the first step, consuming what super.writeToParcel produced before any of
            // this class's reads.
            super(in);
            this.videoId = in.readInt();
            this.videoName = in.readString();
            this.moduleId = in.readInt();
            this.keynoteTeacher = in.readString();
            this.duration = in.readInt();
            this.videoUrl = in.readString();
            this.audioUrl = in.readString();
            this.progress = in.readFloat();
            this.isLastWatchRecord = in.readInt();
            this.activityCount = in.readInt();
            this.activityEndTime = in.readLong();
            this.activityStatus = in.readInt();
            this.avgAppraiseScore = in.readFloat();
            this.canPlay = in.readByte() != 0;
            // Passes the nested type's class loader so the record's class can be resolved while
            // unmarshalling.
            this.lastWarchRecord = in.readParcelable(LastWatchRecordEntity.class.getClassLoader());
            this.playing = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.size = in.readLong();
            this.audioSize = in.readLong();
            this.createDate = in.readLong();
            this.uploadDate = in.readString();
            this.countDownTime = in.readLong();
            this.goodsCatalogName = in.readString();
            this.subjectName = in.readString();
            this.goodsModuleName = in.readString();
            this.downloadInfoEnable = in.readByte() != 0;
            int tmpDownloadStatus = in.readInt();
            // Example: a stored 2 yields DownloadStatus.values()[2], while -1 leaves the field
            // null.
            this.downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
            int tmpAudioDownloadStatus = in.readInt();
            this.audioDownloadStatus = tmpAudioDownloadStatus == -1 ? null : DownloadStatus.values()[tmpAudioDownloadStatus];
            this.downloadProgress = in.readLong();
            this.downloadSize = in.readLong();
            this.s = in.readInt();
            this.m = in.readString();
            this.query = in.readByte() != 0;
            this.currServerDate = in.readLong();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.outlineVideoId = in.readLong();
        }

        /**
         * Used by createTypedArrayList in the outer class, and by the platform, to rebuild entries
         * from a Parcel.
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



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the list size, then each entry through its own writeToParcel.
        dest.writeTypedList(this.data);
        dest.writeInt(this.s);
        dest.writeString(this.m);
        dest.writeByte(this.query ? (byte) 1 : (byte) 0);
        dest.writeLong(this.currServerDate);
    }

    public VideoListInfo() {
    }

    /**
     * Mirrors writeToParcel: base state first, then the entry list, then the inherited fields.
     */
    protected VideoListInfo(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(DataEntity.CREATOR);
        this.s = in.readInt();
        this.m = in.readString();
        this.query = in.readByte() != 0;
        this.currServerDate = in.readLong();
    }

    public static final Creator<VideoListInfo> CREATOR = new Creator<VideoListInfo>() {
        @Override
        public VideoListInfo createFromParcel(Parcel source) {
            return new VideoListInfo(source);
        }

        @Override
        public VideoListInfo[] newArray(int size) {
            return new VideoListInfo[size];
        }
    };
}
