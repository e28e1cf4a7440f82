/*
 * Fetches the tree of outlines that hold collected questions for the view's category and subject.
 * getlist runs the request on the io scheduler and, on the main thread, passes the tree to
 * success. On any error it calls failed, which receives no cause.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收藏知识点树(exam/getFavoriteOutlineTree.do).
 */
public class CollectionListPresenter {
    CollectionListInterface view;

    public CollectionListPresenter(CollectionListInterface view) {
        this.view = view;
    }

    /**
     * Each call issues its own request, so repeated calls each report back separately.
     */
    public void getlist() {
        RequestService.createApiService()
                .getCollectedExamTree(view.getCategoryId(), view.getSubjectId())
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
