/*
 * View side of DayTrueExamPresenter: gives category and subject ids and receives the questions or
 * the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;

/**
 * 智能出题.
 */
public interface DayTrueExamInterface {
    long getCategoryId();

    int getSubjectId();

    void success(ExamInfo info);

    void failed(Throwable t);
}
