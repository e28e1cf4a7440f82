/*
 * Carries one video's listing and watch state, including a list of named positions within the
 * video, through an Android Parcel or Java serialization. writeToParcel and the Parcel constructor
 * walk the fields in the same fixed order. The nested ExamPointsEntity list is parcelled element
 * by element with its own CREATOR.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VideosEntity implements Parcelable,Serializable {
    public boolean editModel;
    public boolean selected;
    public int videoId;
    public int id;
    public String videoName;
    public String watchStatus;
    public int end;
    public int duration;
    public String videoUrl;
    public int watchedTimes;
    public boolean  finished;
    public int position;

    public List<ExamPointsEntity> examPoints;

    @Override
    public int describeContents() {
        return 0;
    }

    public VideosEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // position goes first, ahead of its declaration order. The Parcel constructor also reads
        // it first, so any change must move both.
        dest.writeInt(this.position);
        // Booleans are packed as 1 or 0 bytes and restored as true for any non-zero byte.
        dest.writeByte(this.editModel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoId);
        dest.writeInt(this.id);
        dest.writeString(this.videoName);
        dest.writeString(this.watchStatus);
        dest.writeInt(this.end);
        dest.writeInt(this.duration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.watchedTimes);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        // Writes the list size, then each point. A null list is written as a marker and comes back
        // null rather than empty.
        dest.writeTypedList(this.examPoints);
    }

    /**
     * A Parcel carries no field names, so a single value read out of place would shift and misread
     * every later field.
     */
    protected VideosEntity(Parcel in) {
        this.position = in.readInt();
        this.editModel = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.videoId = in.readInt();
        this.id = in.readInt();
        this.videoName = in.readString();
        this.watchStatus = in.readString();
        this.end = in.readInt();
        this.duration = in.readInt();
        this.videoUrl = in.readString();
        this.watchedTimes = in.readInt();
        this.finished = in.readByte() != 0;
        // Relies on ExamPointsEntity.CREATOR to rebuild each element in its written order.
        this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
    }

    public static final Creator<VideosEntity> CREATOR = new Creator<VideosEntity>() {
        @Override
        public VideosEntity createFromParcel(Parcel source) {
            return new VideosEntity(source);
        }

        @Override
        public VideosEntity[] newArray(int size) {
            return new VideosEntity[size];
        }
    };

    /**
     * Name and position pair for one point in the video, parcelled as a string followed by an int.
     */
    public static class ExamPointsEntity implements Parcelable,Serializable {
        public String pointName;
        public int pointPosition;

        @Override
        public int describeContents() {
            return 0;
        }

        public ExamPointsEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pointName);
            dest.writeInt(this.pointPosition);
        }

        protected ExamPointsEntity(Parcel in) {
            this.pointName = in.readString();
            this.pointPosition = in.readInt();
        }

        public static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
            @Override
            public ExamPointsEntity createFromParcel(Parcel source) {
                return new ExamPointsEntity(source);
            }

            @Override
            public ExamPointsEntity[] newArray(int size) {
                return new ExamPointsEntity[size];
            }
        };
    }
}
