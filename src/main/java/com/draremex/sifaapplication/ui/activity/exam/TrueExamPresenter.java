/*
 * Fetches the past-paper list for the view's category, subject and outline ids and returns it to
 * the view. getTrueList sends the call on the io scheduler and calls success or failed on the
 * Android main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历年真题试卷列表(exam/getPapers.do).
 */
public class TrueExamPresenter {
    TrueExamInterface view;

    public TrueExamPresenter(TrueExamInterface view) {
        this.view = view;
    }

    public void getTrueList() {
        // The arguments go in the order category, subject, outline, and all are read when
        // getTrueList runs. failed receives no error detail.
        RequestService.createApiService()
                .getTrueList(view.getCategoryId(), view.getSubjectId(), view.getoutlineId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TrueSubjectInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        view.failed();
                    }

                    @Override
                    public void onNext(TrueSubjectInfo info) {
                        view.success(info);
                    }
                });
    }
}
