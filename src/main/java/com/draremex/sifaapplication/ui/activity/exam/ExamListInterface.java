/*
 * Callbacks for a screen that supplies user, category and subject ids and receives one subject's
 * outline tree or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

/**
 * 题库首页：一个科目的知识点树.
 */
public interface ExamListInterface {
    String getSubjectId();

    long getCategoryId();

    long getuId();

    void success(OutLineTreeWrapper info);

    void failed();
}
