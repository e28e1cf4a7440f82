/*
 * Loads one outline's questions in three modes: chapter practice, collected questions and wrong
 * questions. Each public method reads the category, subject and outline ids from the view, builds
 * the matching request and passes it to load. load runs the request on the io scheduler and
 * delivers the ExamInfo or the error to the view on the main thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 知识点下的试题：章节练习、收藏、错题.
 */
public class ChapterExamPresenter {
    ChapterExamInterface chapterExamInterface;

    public ChapterExamPresenter(ChapterExamInterface chapterExamInterface) {
        this.chapterExamInterface = chapterExamInterface;
    }

    public void getChapterExam() {
        load(RequestService.createApiService().getChapter(chapterExamInterface.getCategoryId(),
                chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId()));
    }

    public void getCollectionExam() {
        load(RequestService.createApiService().getCollectedExam(chapterExamInterface.getCategoryId(),
                chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId()));
    }

    public void getErrorExam() {
        load(RequestService.createApiService().getError(chapterExamInterface.getCategoryId(),
                chapterExamInterface.getSubjectId(), chapterExamInterface.getOutlineId()));
    }

    /**
     * Shared by all three modes, so they differ only in the request. The view gets success for
     * each emitted ExamInfo, or failed with the original throwable.
     */
    private void load(Observable<ExamInfo> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ExamInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        chapterExamInterface.failed(e);
                    }

                    @Override
                    public void onNext(ExamInfo examInfo) {
                        chapterExamInterface.success(examInfo);
                    }
                });
    }
}
