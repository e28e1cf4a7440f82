/*
 * Requests a set of questions for the view's category and subject, with no outline id.
 * getDayTrueExam runs the call on the io scheduler and, on the main thread, hands the ExamInfo to
 * success or the throwable to failed.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 智能出题.
 */
public class DayTrueExamPresenter {
    DayTrueExamInterface dayTrueExamInterface;

    public DayTrueExamPresenter(DayTrueExamInterface dayTrueExamInterface) {
        this.dayTrueExamInterface = dayTrueExamInterface;
    }

    public void getDayTrueExam() {
        RequestService.createApiService()
                .getDayTrueExam(dayTrueExamInterface.getCategoryId(), dayTrueExamInterface.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ExamInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // The throwable is passed through unchanged, so the view sees the original
                        // cause.
                        dayTrueExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        dayTrueExamInterface.success(examInfo);
                    }
                });
    }
}
