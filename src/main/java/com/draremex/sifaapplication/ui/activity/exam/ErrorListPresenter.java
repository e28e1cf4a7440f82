/*
 * Fetches the tree of outlines that hold wrong questions. It uses the two-argument getError, which
 * yields an OutLineTreeWrapper, unlike the three-argument one in ChapterExamPresenter that yields
 * ExamInfo. The result reaches success on the main thread; any error calls failed with no cause.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 错题知识点树(exam/getErrorOutlineTree.do).
 */
public class ErrorListPresenter {
    ErrorListInterface view;

    public ErrorListPresenter(ErrorListInterface view) {
        this.view = view;
    }

    public void getlist() {
        RequestService.createApiService()
                .getError(view.getCategoryId(), view.getSubjectId())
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
