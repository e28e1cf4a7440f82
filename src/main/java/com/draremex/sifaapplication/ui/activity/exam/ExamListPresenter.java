/*
 * Fetches the outline tree for the ids its view supplies and hands the result back to that view.
 * getlist reads the ids, sends the request on the io scheduler and delivers success or failed on
 * the Android main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 知识点树(exam/getOutlineTree.do).
 */
public class ExamListPresenter {
    ExamListInterface view;

    public ExamListPresenter(ExamListInterface view) {
        this.view = view;
    }

    public void getlist() {
        // The ids are read once, when getlist is called, in the order user, category, subject; the
        // error is dropped before failed is called.
        RequestService.createApiService()
                .getExamList(view.getuId(), view.getCategoryId(), view.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OutLineTreeWrapper>() {
                    @Override
                    public void onError(Throwable e) {
                        view.failed();
                    }

                    @Override
                    public void onNext(OutLineTreeWrapper info) {
                        view.success(info);
                    }
                });
    }
}
