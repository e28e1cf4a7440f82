/*
 * Callbacks for a subject's past-paper list: it supplies outline, subject and category ids and
 * receives the list or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;

/**
 * 历年真题：一个科目的试卷列表.
 */
public interface TrueExamInterface {
    String getoutlineId();

    String getSubjectId();

    long getCategoryId();

    void success(TrueSubjectInfo info);

    void failed();
}
