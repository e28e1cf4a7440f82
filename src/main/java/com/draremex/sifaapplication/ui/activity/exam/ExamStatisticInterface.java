/*
 * Callbacks for one subject's practice statistics: it supplies category and subject ids and
 * receives the statistics or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.StatisticBean;

/**
 * 题库首页：一个科目的做题统计.
 */
public interface ExamStatisticInterface {
    String getSubjectId();

    long getCategoryId();

    void success(StatisticBean info);

    void failed();
}
