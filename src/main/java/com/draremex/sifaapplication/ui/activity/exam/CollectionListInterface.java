/*
 * View side of CollectionListPresenter: gives category and subject ids and receives the outline
 * tree or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;

/**
 * 试题收藏：有收藏试题的知识点树.
 */
public interface CollectionListInterface {
    String getSubjectId();

    long getCategoryId();

    void success(OutLineTreeWrapper info);

    void failed();
}
