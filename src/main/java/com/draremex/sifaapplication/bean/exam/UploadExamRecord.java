/*
 * Holds one answered question for upload. The four constructors chain down to the three-argument
 * one, so examQuestionId, isMaterial and answer are always set, while materialId and isRight stay
 * null unless a constructor that takes them is used.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * describe ： 上传的一道题的作答.
 */
public class UploadExamRecord {

    private int examQuestionId;
    private String isMaterial;
    /**
     * Boxed so it can stay null when no material is given; the int constructors box their argument
     * into it.
     */
    private Integer materialId;
    private String answer;
    private String isRight;

    public UploadExamRecord(int examQuestionId, String isMaterial, int materialId, String answer, String isRight) {
        this(examQuestionId, isMaterial, answer, isRight);
        this.materialId = materialId;
    }

    public UploadExamRecord(int examQuestionId, String isMaterial, String answer, String isRight) {
        this(examQuestionId, isMaterial, answer);
        this.isRight = isRight;
    }

    public UploadExamRecord(int examQuestionId, String isMaterial, int materialId, String answer) {
        this(examQuestionId, isMaterial, answer);
        this.materialId = materialId;
    }

    public UploadExamRecord(int examQuestionId, String isMaterial, String answer) {
        this.examQuestionId = examQuestionId;
        this.isMaterial = isMaterial;
        this.answer = answer;
    }
}
