/*
 * View side of ChapterExamPresenter: supplies category, subject and outline ids and receives the
 * loaded questions or the error.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.ExamInfo;

/**
 * 章节练习、收藏、错题的试题列表.
 */
public interface ChapterExamInterface {
    long getCategoryId();

    int getSubjectId();

    long getOutlineId();

    void success(ExamInfo info);

    void failed(Throwable t);
}
