/*
 * A material question: the shared text is in title and its questions are in examQuestionVos,
 * alongside a type name, a question type id and past-paper fields. isPastPaper and pastPaperNo are
 * Strings, so both are compared as text.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 材料题的材料及其下的题.
 */
public class Material {
    private int materialId;
    private String title;
    private String typeName;
    private String isPastPaper;
    private String pastPaperNo;
    private int questionTypeId;
    private List<Exam> examQuestionVos;

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public List<Exam> getExamQuestionVos() {
        return examQuestionVos;
    }
}
