/*
 * Uploads an exam record through RequestService, with one method for real-exam records and one for
 * chapter records. Both read the user id and a key from the UploadTrueExamInterface passed to the
 * constructor. The request runs on the io scheduler, and its result is delivered on the Android
 * main thread. Each response is passed to success whether or not it is null, an error goes to
 * failed, and completion is only logged.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Results are logged and reported back through uploadTrueExamInterface.
 */
public class UploadTrueExamPresenter {
    private static final String TAG = "UploadTrueExamPresenter";
    UploadTrueExamInterface uploadTrueExamInterface;

    public UploadTrueExamPresenter(UploadTrueExamInterface uploadTrueExamInterface) {
        this.uploadTrueExamInterface = uploadTrueExamInterface;
    }

    /**
     * Sends the user id and the true-exam key. Errors are logged and reported, and nothing here
     * retries.
     */
    public void upload() {
        // getuId and getTrueKey are read once, while the request is built, before it is
        // subscribed.
        RequestService.createApiService()
                .upLoadTrueExam(uploadTrueExamInterface.getuId(), uploadTrueExamInterface.getTrueKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        // For a single response, onCompleted comes after onNext, so success has
                        // already run when this logs.
                        LogUtils.e(TAG,"upload true exam completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG,"upload true exam ,error:" + e.toString());
                        uploadTrueExamInterface.failed();
                    }

                    @Override
                    public void onNext(TrueExamRecordInfo keyData) {
                        // The message is logged only when both the record and its message exist.
                        // success receives keyData in every case, so the callback has to cope with
                        // null.
                        if (keyData != null && keyData.getMessage() != null) {
                            LogUtils.e(TAG,"upload true exam ,data:" + keyData.getMessage());
                        }
                        uploadTrueExamInterface.success(keyData);
                    }
                });
    }

    /**
     * Same flow as upload, but it calls upLoadChapterExam with getParamsKey instead of getTrueKey.
     * Errors reach the same argument-less failed callback, so that call alone does not tell which
     * upload failed.
     */
    public void upLoadChapterExam() {
        RequestService.createApiService()
                .upLoadChapterExam(uploadTrueExamInterface.getuId(), uploadTrueExamInterface.getParamsKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.e(TAG,"upload chapter exam completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG,"upload chapter exam,error:" + e.toString());
                        uploadTrueExamInterface.failed();
                    }

                    @Override
                    public void onNext(TrueExamRecordInfo keyData) {
                        if (keyData != null && keyData.getMessage() != null) {
                            // As in upload, logging is skipped for a null record or message, but
                            // success below still runs.
                            LogUtils.e(TAG,"upload chapter exam,data" + keyData.getMessage());
                        }
                        uploadTrueExamInterface.success(keyData);
                    }
                });
    }
}
