/*
 * Stores one viewing of a video (start and end positions, duration, watch time and progress) as a
 * LiteOrm table row and as a Parcelable and Serializable object. A record made by the constructors
 * has no key until genId fills innerId, which the table expects the app to assign. sync starts at
 * 0, and setNotSync sets it to 1.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("VideoRecord")
public class VideoRecord implements Parcelable , Serializable{
    public long videoId;
    public int duration;
    public int end;
    /**
     * Left at 0 by the value constructors. Only the Parcel constructor and setNotSync change it
     * among the methods here.
     */
    public int sync=0;
    public int start;
    public long watchTime;
    public float progress;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String innerId;

    public VideoRecord(){

    }

    public VideoRecord(long id, int start, int end, int duration, long watchTime) {
        // Delegates with progress 0, so records built this way carry no progress value.
        this(id, start, end, duration, watchTime, 0);
    }

    public VideoRecord(long id,int start,int end,int duration,long watchTime , float progress) {
        this.duration = duration;
        this.end = end;
        this.videoId = id;
        this.start = start;
        this.watchTime = watchTime;
        this.progress = progress;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.videoId);
        dest.writeInt(this.duration);
        dest.writeInt(this.end);
        dest.writeInt(this.start);
        dest.writeLong(this.watchTime);
        // innerId is still null if genId was never called. writeString carries null, and
        // readString returns it as null.
        dest.writeString(this.innerId);
        dest.writeFloat(this.progress);
        dest.writeInt(this.sync);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both.
     */
    protected VideoRecord(Parcel in) {
        this.videoId = in.readLong();
        this.duration = in.readInt();
        this.end = in.readInt();
        this.start = in.readInt();
        this.watchTime = in.readLong();
        this.innerId = in.readString();
        this.progress = in.readFloat();
        this.sync = in.readInt();
    }

    // Primary key derived from the video id plus the watch time
    public void genId(){
        // The two longs are summed before the string conversion. For example, videoId 12 and
        // watchTime 1000 give "1012", not "121000".
        innerId = (videoId + watchTime) + "";
    }

    public static Creator<VideoRecord> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<VideoRecord> CREATOR = new Creator<VideoRecord>() {
        @Override
        public VideoRecord createFromParcel(Parcel source) {
            return new VideoRecord(source);
        }

        @Override
        public VideoRecord[] newArray(int size) {
            return new VideoRecord[size];
        }
    };

    public int getEnd() {
        return end;
    }

    public int getDuration() {
        return duration;
    }

    public void setNotSync() {
        sync=1;
    }

    public static VideoRecord from(long videoId, VideoListInfo.DataEntity.LastWarchRecordEntity lastWarchRecord) {
        VideoRecord videoRecord = new VideoRecord(videoId,lastWarchRecord.getWatchStart(),lastWarchRecord.getWatchEnd(),lastWarchRecord.getWatchDuration(),lastWarchRecord.getWatchDate());
        // Assigns the key before returning, so the caller needs no separate genId call.
        videoRecord.genId();
        return videoRecord;
    }
}
