/*
 * Daily-exercise response: data is one ExamWrapInfo, either a single question or a material with
 * its questions.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 每日一练(exam/getOne.do): 一道题或一份材料题.
 */
public class DayExam extends BaseInfo {

    private ExamWrapInfo data;

    public ExamWrapInfo getData() {
        return data;
    }
}
