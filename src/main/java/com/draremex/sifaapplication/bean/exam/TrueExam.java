/*
 * Wraps a list of paper summaries in a type extending BaseInfo. Each DataEntity carries one
 * paper's ids, title, question count, scores, timing, counts and done flag. It passes between
 * Android components through Parcel, writing and reading all twelve of its fields in the same
 * fixed order.
 */
package com.draremex.sifaapplication.bean.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

/**
 * describe ： 真题实体类.
 */
public class TrueExam extends BaseInfo {

    /**
     * Paper summaries carried by this object; the list stays null until setData is called.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Summary of one paper, parcelable so that it can be handed between screens without
     * serializing the whole list.
     */
    public static class DataEntity implements Parcelable {
        private int paperId;
        private int categoryId;
        private int subjectId;
        private String title;
        private int examquestionNum;
        private double score;
        private String avgScore;
        private int adviseAnswerTime;
        private int testCusNum;
        private double correctRate;
        private int hasdoneNum;
        private boolean hasDone;

        /**
         * Returns the same static CREATOR, for callers that reach it through a getter.
         */
        public static Creator<DataEntity> getCREATOR() {
            return CREATOR;
        }

        public boolean isHasDone() {
            return hasDone;
        }

        public void setHasDone(boolean hasDone) {
            this.hasDone = hasDone;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExamquestionNum(int examquestionNum) {
            this.examquestionNum = examquestionNum;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setAdviseAnswerTime(int adviseAnswerTime) {
            this.adviseAnswerTime = adviseAnswerTime;
        }

        public void setTestCusNum(int testCusNum) {
            this.testCusNum = testCusNum;
        }

        public void setCorrectRate(double correctRate) {
            this.correctRate = correctRate;
        }

        public void setHasdoneNum(int hasdoneNum) {
            this.hasdoneNum = hasdoneNum;
        }

        public int getPaperId() {
            return paperId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public int getExamquestionNum() {
            return examquestionNum;
        }

        public double getScore() {
            return score;
        }

        public int getAdviseAnswerTime() {
            return adviseAnswerTime;
        }

        public int getTestCusNum() {
            return testCusNum;
        }

        public double getCorrectRate() {
            return correctRate;
        }

        public int getHasdoneNum() {
            return hasdoneNum;
        }

        /**
         * Leaves every field at its default, for code that fills the entity through setters.
         */
        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.hasDone ? (byte) 1 : (byte) 0);
            dest.writeInt(this.paperId);
            dest.writeInt(this.categoryId);
            dest.writeInt(this.subjectId);
            dest.writeString(this.title);
            dest.writeInt(this.examquestionNum);
            dest.writeDouble(this.score);
            dest.writeString(this.avgScore);
            dest.writeInt(this.adviseAnswerTime);
            dest.writeInt(this.testCusNum);
            dest.writeDouble(this.correctRate);
            dest.writeInt(this.hasdoneNum);
        }

        /**
         * Mirrors writeToParcel step for step; any byte other than 0 reads back as hasDone true.
         */
        protected DataEntity(Parcel in) {
            this.hasDone = in.readByte() != 0;
            this.paperId = in.readInt();
            this.categoryId = in.readInt();
            this.subjectId = in.readInt();
            this.title = in.readString();
            this.examquestionNum = in.readInt();
            this.score = in.readDouble();
            this.avgScore = in.readString();
            this.adviseAnswerTime = in.readInt();
            this.testCusNum = in.readInt();
            this.correctRate = in.readDouble();
            this.hasdoneNum = in.readInt();
        }

        /**
         * Lets Android rebuild single entities, or allocate arrays of them, when reading from a
         * Parcel.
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
