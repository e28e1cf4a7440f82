/*
 * Loads one past exam paper identified by the view's category, subject and paper ids. getPaperExam
 * sends the request on the io scheduler and, on the Android main thread, passes the
 * TrueExamWrapInfo to success or the Throwable to failed.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历年真题试卷详情.
 */
public class PaperExamPresenter {
    PaperExamInterface paperExamInterface;

    public PaperExamPresenter(PaperExamInterface paperExamInterface) {
        this.paperExamInterface = paperExamInterface;
    }

    public void getPaperExam() {
        // Here the subject and paper ids are ints, while the other presenters use String subject
        // ids. All three ids are read once, when getPaperExam is called.
        RequestService.createApiService()
                .getPapers(paperExamInterface.getCategoryId(), paperExamInterface.getSubjectId(),
                        paperExamInterface.getPaperId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TrueExamWrapInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        paperExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(TrueExamWrapInfo info) {
                        paperExamInterface.success(info);
                    }
                });
    }
}
