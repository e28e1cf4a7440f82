/*
 * Requests practice statistics for the view's category and subject and returns them to the view.
 * getStatistic sends the call on the io scheduler and calls success or failed on the Android main
 * thread.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 做题统计(exam/getStatistic.do).
 */
public class ExamStatisticPresenter {
    ExamStatisticInterface view;

    public ExamStatisticPresenter(ExamStatisticInterface view) {
        this.view = view;
    }

    public void getStatistic() {
        RequestService.createApiService()
                .getStatistic(view.getCategoryId(), view.getSubjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StatisticBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded because failed takes no argument, so only the
                        // fact of failure reaches the view.
                        view.failed();
                    }

                    @Override
                    public void onNext(StatisticBean info) {
                        view.success(info);
                    }
                });
    }
}
