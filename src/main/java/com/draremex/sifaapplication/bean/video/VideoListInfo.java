/*
 * Models a list of video items alongside BaseInfo's fields. DataEntity pairs each video's id,
 * name, video and audio URLs, sizes, teacher and dates with view state such as selection, download
 * status, playing flag and progress. LastWarchRecordEntity holds one viewing record's start, end,
 * duration, date and id. Everything is plain getters and setters except isLastWatchRecord(), which
 * turns the stored int flag into a boolean.
 */
package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class VideoListInfo extends BaseInfo {
    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so entries can be built without a VideoListInfo. It also extends BaseInfo, so
     * each entry carries whatever fields BaseInfo declares as well.
     */
    public static class DataEntity extends BaseInfo implements Serializable {

        /**
         * size and audioSize are separate longs, so the video and audio variants keep independent
         * sizes.
         */
        private long size;
        private int videoId;
        private String videoName;
        private String videoUrl;
        /**
         * 是否播放过
         */
        private int isLastWatchRecord;
        private String keynoteTeacher;
        /**
         * DataEntity is Serializable, so this nested record must be too. That is why
         * LastWarchRecordEntity implements Serializable: otherwise, writing a DataEntity with a
         * non-null record would throw NotSerializableException.
         */
        private LastWarchRecordEntity lastWarchRecord;
        /**
         * The creation date is a long while uploadDate is a String; no conversion between the two
         * happens here.
         */
        private long createDate;
        private String uploadDate;
        /**
         * The explicit false matches the primitive default, so every new entry starts unselected.
         */
        private boolean selected = false;

        private String buy;
        private DownloadStatus status;

        private String audioUrl;
        private long audioSize;
        /**
         * duration and progress are plain ints with no check that progress stays between 0 and
         * duration.
         */
        private int duration;
        private int progress;

        /**
         * No constructor sets it; it stays false until setPlaying is called.
         */
        private boolean playing;

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public DownloadStatus getStatus() {
            return status;
        }

        public void setStatus(DownloadStatus status) {
            this.status = status;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public long getAudioSize() {
            return audioSize;
        }

        public void setAudioSize(long audioSize) {
            this.audioSize = audioSize;
        }

        public void setIsLastWatchRecord(int isLastWatchRecord) {
            this.isLastWatchRecord = isLastWatchRecord;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setKeynoteTeacher(String keynoteTeacher) {
            this.keynoteTeacher = keynoteTeacher;
        }

        public void setLastWarchRecord(LastWarchRecordEntity lastWarchRecord) {
            this.lastWarchRecord = lastWarchRecord;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Returns the raw stored flag; isLastWatchRecord() below gives the boolean view of the
         * same field.
         */
        public int getIsLastWatchRecord() {
            return isLastWatchRecord;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getKeynoteTeacher() {
            return keynoteTeacher;
        }

        public LastWarchRecordEntity getLastWarchRecord() {
            return lastWarchRecord;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        /**
         * watchStart, watchEnd and watchDuration are independent ints, with no check here that the
         * duration equals end minus start.
         */
        public static class LastWarchRecordEntity implements Serializable {
            private int watchEnd;
            private long watchDate;
            private int watchDuration;
            private long id;
            private int watchStart;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setWatchEnd(int watchEnd) {
                this.watchEnd = watchEnd;
            }

            public void setWatchDate(long watchDate) {
                this.watchDate = watchDate;
            }

            public void setWatchDuration(int watchDuration) {
                this.watchDuration = watchDuration;
            }

            public void setWatchStart(int watchStart) {
                this.watchStart = watchStart;
            }

            public int getWatchEnd() {
                return watchEnd;
            }

            public long getWatchDate() {
                return watchDate;
            }

            public int getWatchDuration() {
                return watchDuration;
            }

            public int getWatchStart() {
                return watchStart;
            }
        }

        /**
         * Only the exact value 1 counts as true. 1 gives true, while 0, 2 or -1 all give false, so
         * any other value stored in this flag reads as false.
         */
        public boolean isLastWatchRecord() {
            return isLastWatchRecord == 1;
        }
    }
}
