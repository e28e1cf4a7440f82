/*
 * LiteOrm row for one user's answer to one question; it is also Serializable so it can pass
 * between screens. genId builds the key from examId, uid, isPaper and isDayExam, so those four
 * must be set before it runs and before saving. The chosen options live in userChoiceOption, and
 * getUserChoiceOptionString turns them into one sorted string to compare with the answer. status
 * holds the outcome shown for the question. The Exam object is attached with setExam for use in
 * memory only.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * describe ： 做题记录.
 */
@Table("ExamRecord")
public class ExamRecord implements Serializable {

    public enum ExamRecordStatus {
        NORMAL, NOT_SHOW_ANALYZE, RIGHT, ERROR
    }

    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    /**
     * examId is a String and forms the front of the key that genId builds.
     */
    private String examId;
    private int categoryId;
    private int subjectId;
    private int outlineId;
    private int paperId;
    private long uid;
    /**
     * isPaper and isDayExam are int flags; genId writes them into the key as decimal digits.
     */
    private int isPaper;
    private int isDayExam;
    private int isValid;
    private long doExamTime;
    private long createAt;
    private String createTime;
    private String subjectTitle;
    private String partTitle;
    private String paperNameTitle;
    /**
     * error and showAnswer are plain booleans that default to false. They are kept apart from
     * status, and nothing in this class keeps them in step with it.
     */
    private boolean error;
    private boolean showAnswer;
    /**
     * A new record starts at NORMAL through this initializer, so status is never null unless
     * setStatus is given null.
     */
    private ExamRecordStatus status = ExamRecordStatus.NORMAL;
    /**
     * The list starts empty rather than null, so a new record can add options right away. If
     * setUserChoiceOption is given null, getUserChoiceOptionString throws NullPointerException
     * when it copies the list.
     */
    private List<String> userChoiceOption = new ArrayList<>();
    @Ignore
    private Exam exam;

    /**
     * 一道题一个用户一条记录：examId+uid+isPaper+isDayExam，即 ExamUtil.getRecordIdForLib 所查的 id.
     */
    public void genId() {
        // The parts are joined with no separators. For example, examId 105, uid 7, isPaper 1 and
        // isDayExam 0 give 105710. A null examId becomes the text null at the front of the key.
        this.id = examId + uid + isPaper + isDayExam;
    }

    /**
     * 选项按字母排序后拼接，如 [C, A] 得 "AC"，与答案 examResult 比较.
     */
    public String getUserChoiceOptionString() {
        // Sorting a copy leaves the stored list in the order the options were chosen.
        List<String> options = new ArrayList<>(userChoiceOption);
        // Natural String order puts single letters alphabetically. Duplicates are kept, so [B, B]
        // gives BB, and an empty list gives an empty string.
        Collections.sort(options);
        StringBuilder builder = new StringBuilder();
        for (String option : options) {
            builder.append(option);
        }
        return builder.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public int getIsDayExam() {
        return isDayExam;
    }

    public void setIsDayExam(int isDayExam) {
        this.isDayExam = isDayExam;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public long getDoExamTime() {
        return doExamTime;
    }

    public void setDoExamTime(long doExamTime) {
        this.doExamTime = doExamTime;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecordStatus status) {
        this.status = status;
    }

    public List<String> getUserChoiceOption() {
        return userChoiceOption;
    }

    public void setUserChoiceOption(List<String> userChoiceOption) {
        // The list is stored by reference, so later changes to the caller's list show up in this
        // record.
        this.userChoiceOption = userChoiceOption;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }
}
