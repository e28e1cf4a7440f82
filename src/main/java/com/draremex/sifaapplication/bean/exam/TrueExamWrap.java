/*
 * One category section of a paper: a title, a score, a sequence, scoring-rules text and the
 * questions as ExamWrapInfo items. score is a double, so fractional points are kept. sequence is
 * read as received, and nothing here sorts sections by it.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 试卷中的一个题型分类及其下的题.
 */
public class TrueExamWrap {
    private int paperCategoryId;
    private String title;
    private double score;
    private int sequence;
    private String scoringRules;
    private List<ExamWrapInfo> examVos;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public double getScore() {
        return score;
    }

    public int getSequence() {
        return sequence;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public List<ExamWrapInfo> getExamVos() {
        return examVos;
    }
}
