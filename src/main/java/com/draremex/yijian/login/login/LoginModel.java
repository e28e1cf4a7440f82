/*
 * Login-screen model with a local phone-number check and a server query for whether a number can
 * log in directly. The local check runs synchronously on the calling thread. The server query
 * subscribes on the io scheduler, observes on the main thread and unwraps the response's data
 * flag.
 */
package com.draremex.yijian.login.login;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.sifaapplication.utils.RegUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements ILoginContract.Model {
    @Override
    public void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback) {
        // Empty or null input fails without calling RegUtils; otherwise RegUtils.isPhone decides
        // the result.
        boolean isLegal = false;
        if (!TextUtils.isEmpty(phoneNumber)) {
            isLegal = RegUtils.isPhone(phoneNumber);
        }

        if (isLegal) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请输入正确的手机号");
        }
        // onComplete is called after either outcome. The Rx-based method below does not call it on
        // error.
        callback.onComplete();
    }

    @Override
    public void canLoginDirectly(String phoneNumber, final Callback<Boolean> callback) {
        ApiService.createApiService3()
                .canLoginDirectly(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CanLoginDirectlyResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(CanLoginDirectlyResponse canLoginDirectlyResponse) {
                        // On status 1, only the data field reaches onSuccess; any other status
                        // passes the message m to onFailure.
                        if (canLoginDirectlyResponse.s == 1) {
                            callback.onSuccess(canLoginDirectlyResponse.data);
                        } else {
                            callback.onFailure(canLoginDirectlyResponse.m);
                        }
                    }
                });
    }

}
