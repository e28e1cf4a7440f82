/*
 * Carries one chapter-practice upload: the category, subject and outline ids, the count of right
 * answers, the list of answered questions and recordId. All of these are fixed by the constructor,
 * and textStatus changes only through its setter.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 上传的章节练习记录.
 */
public class UploadExamRecordWrap {

    private int categoryId;
    private int subjectId;
    private int outlineId;
    private int rightCount;
    private List<UploadExamRecord> records;
    private String recordId;
    /**
     * Stays 0 unless setTextStatus is called after construction.
     */
    private int textStatus;

    public UploadExamRecordWrap(int categoryId, int subjectId, int outlineId, int rightCount, List<UploadExamRecord> records, String recordId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
        this.rightCount = rightCount;
        this.records = records;
        this.recordId = recordId;
    }

    public void setTextStatus(int textStatus) {
        this.textStatus = textStatus;
    }
}
