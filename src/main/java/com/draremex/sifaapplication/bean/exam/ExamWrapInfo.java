/*
 * isMaterial is a String flag, not a boolean, so callers test its text value. The object whose
 * kind the flag names is the one to read.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * describe ： 一道题(examQuestionVo), 或一份材料(examMaterialVo)及其下的题; isMaterial 区分两者.
 */
public class ExamWrapInfo {
    private String isMaterial;
    private Material examMaterialVo;
    private Exam examQuestionVo;

    public String getIsMaterial() {
        return isMaterial;
    }

    public Material getExamMaterialVo() {
        return examMaterialVo;
    }

    public Exam getExamQuestionVo() {
        return examQuestionVo;
    }
}
