/*
 * Asks the server for the latest app version on an IO thread and hands the answer to a Callback on
 * the Android main thread. A reply counts as success only when it is non-null and its s field
 * equals 1. Any other reply, or a transport error, becomes a failure message for the caller.
 */
package com.draremex.yijian.generalpart.aboutapp;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsModel implements IAboutUsContract.Model {

    @Override
    public void checkVersionUpdate(final Callback<UpdateVersionResponse> callback) {
        ApiService.createNewApiService3().updateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateVersionResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(UpdateVersionResponse updateVersionResponse) {
                        // A null reply falls through to onFailure with the generic message, while
                        // a reply whose s is not 1 passes on its own m text.
                        if (updateVersionResponse != null && updateVersionResponse.s == 1) {
                            callback.onSuccess(updateVersionResponse);
                        }else {
                            callback.onFailure(updateVersionResponse != null ? updateVersionResponse.m : "请求失败");
                        }
                    }
                });
    }

}
