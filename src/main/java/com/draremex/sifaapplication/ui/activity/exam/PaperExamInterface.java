/*
 * Callbacks for one past exam paper: it supplies category, subject and paper ids and receives the
 * paper or the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;

/**
 * 历年真题试卷详情.
 */
public interface PaperExamInterface {
    long getCategoryId();

    int getSubjectId();

    int getPaperId();

    void success(TrueExamWrapInfo info);

    void failed(Throwable t);
}
