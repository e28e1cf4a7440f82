/*
 * Carries the answers to a whole paper for upload, grouped in PaperCategoryWrap entries rather
 * than a flat list. The paper id, duration, result id and the wrongNotDoAnswer count sit next to
 * them, and the single constructor sets every field.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 上传的整套试卷作答.
 */
public class UploadTrueExamRecordWrap {

    private int categoryId;
    private int subjectId;
    private int paperId;
    private int duration;
    private List<PaperCategoryWrap> categories;
    private String paperResultId;
    private int wrongNotDoAnswer;

    public UploadTrueExamRecordWrap(int categoryId, int subjectId, int paperId, int duration, List<PaperCategoryWrap> categories, String paperResultId, int wrongNotDoAnswer) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.duration = duration;
        this.categories = categories;
        this.paperResultId = paperResultId;
        this.wrongNotDoAnswer = wrongNotDoAnswer;
    }
}
