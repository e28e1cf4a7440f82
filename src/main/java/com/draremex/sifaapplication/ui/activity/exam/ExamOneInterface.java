/*
 * Callbacks for the daily-practice screen: it supplies category and subject ids and receives the
 * day's questions or the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.DayExam;

/**
 * 每日一练.
 */
public interface ExamOneInterface {
    String getSubjectId();

    long getCategoryId();

    void success(DayExam model);

    void failed(Throwable e);
}
