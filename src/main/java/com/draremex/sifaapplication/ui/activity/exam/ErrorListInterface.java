/*
 * View side of ErrorListPresenter: gives category and subject ids and receives the outline tree or
 * a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

/**
 * 错题本：有错题的知识点树.
 */
public interface ErrorListInterface {
    String getSubjectId();

    long getCategoryId();

    void success(OutLineTreeWrapper info);

    void failed();
}
