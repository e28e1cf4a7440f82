/*
 * Pairs a paper category id with the answer records for that category. Both are set in the
 * constructor, and the class has no getters or setters.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 试卷中一个题型分类下的作答.
 */
public class PaperCategoryWrap {

    private int paperCategoryId;
    private List<UploadExamRecord> records;

    public PaperCategoryWrap(int paperCategoryId, List<UploadExamRecord> records) {
        this.paperCategoryId = paperCategoryId;
        this.records = records;
    }
}
