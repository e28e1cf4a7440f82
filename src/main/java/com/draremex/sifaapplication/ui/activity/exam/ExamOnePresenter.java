/*
 * Loads the daily-practice questions for the category and subject its view supplies. getExamOne
 * runs the request on the io scheduler and reports back on the Android main thread: success gets
 * the DayExam and failed gets the Throwable.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 每日一练的题目.
 */
public class ExamOnePresenter {
    ExamOneInterface examOneInterface;

    public ExamOnePresenter(ExamOneInterface examOneInterface) {
        this.examOneInterface = examOneInterface;
    }

    public void getExamOne() {
        // The ids are read once, when getExamOne is called, and the service takes the category id
        // first, then the subject id.
        RequestService.createApiService()
                .getOneInfo(examOneInterface.getCategoryId(), examOneInterface.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DayExam>() {
                    @Override
                    public void onError(Throwable e) {
                        examOneInterface.failed(e);
                    }

                    @Override
                    public void onNext(DayExam dayExam) {
                        examOneInterface.success(dayExam);
                    }
                });
    }
}
