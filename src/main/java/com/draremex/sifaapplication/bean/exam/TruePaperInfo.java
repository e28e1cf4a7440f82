/*
 * Holds one paper's summary in a type extending BaseInfo: its ids, title, question count, score,
 * suggested answer time, counts and correctness rate, plus a paperResultId and the paper's
 * TrueExamWrap groups.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

public class TruePaperInfo extends BaseInfo {

    private int categoryId;
    private int subjectId;
    private String title;
    private int examquestionNum;
    /**
     * The score here is an int, while TrueExam.DataEntity keeps score as a double, so fractional
     * values cannot be held.
     */
    private int score;
    private int adviseAnswerTime;
    private int testCusNum;
    /**
     * Kept as text here, whereas TrueExam.DataEntity stores correctRate as a double.
     */
    private String correctRate;
    private int hasdoneNum;
    private int paperId;

    /**
     * Plain int; it stays 0 until setPaperResultId is called.
     */
    private int paperResultId;

    /**
     * The paper's TrueExamWrap groups; the list stays null until setPaperCategoryVos is called.
     */
    private List<TrueExamWrap> paperCategoryVos;

    public int getPaperResultId() {
        return paperResultId;
    }

    public void setPaperResultId(int paperResultId) {
        this.paperResultId = paperResultId;
    }

    public List<TrueExamWrap> getPaperCategoryVos() {
        return paperCategoryVos;
    }

    public void setPaperCategoryVos(List<TrueExamWrap> paperCategoryVos) {
        this.paperCategoryVos = paperCategoryVos;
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

    public void setScore(int score) {
        this.score = score;
    }

    public void setAdviseAnswerTime(int adviseAnswerTime) {
        this.adviseAnswerTime = adviseAnswerTime;
    }

    public void setTestCusNum(int testCusNum) {
        this.testCusNum = testCusNum;
    }

    public void setCorrectRate(String correctRate) {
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

    public int getScore() {
        return score;
    }

    public int getAdviseAnswerTime() {
        return adviseAnswerTime;
    }

    public int getTestCusNum() {
        return testCusNum;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public int getHasdoneNum() {
        return hasdoneNum;
    }
}
