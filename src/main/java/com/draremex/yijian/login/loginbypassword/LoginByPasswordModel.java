/*
 * Checks phone and password input locally and sends the password login request, reporting through
 * the caller's Callback. The check is synchronous. The login runs on RxJava's io scheduler with
 * results delivered on the Android main thread, and only a reply whose s is 1 reaches onSuccess.
 */
package com.draremex.yijian.login.loginbypassword;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.sifaapplication.utils.RegUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByPasswordModel implements ILoginByPasswordContract.Model {
    @Override
    public void checkPassword(String phoneNumber, String password, Callback<Boolean> callback) {
        boolean phoneNumberVerify = !TextUtils.isEmpty(phoneNumber) && RegUtils.isPhone(phoneNumber);
        // Both fields are checked even if the phone fails. Either failure yields the same password
        // message, so the user is not told which field was wrong.
        boolean passwordVerify = !TextUtils.isEmpty(password) && RegUtils.isPassword(password);
        if (phoneNumberVerify && passwordVerify) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请检查您的密码");
        }
        callback.onComplete();
    }

    /**
     * 登录
     * @param phoneNumber
     * @param password
     * @param callback
     */
    @Override
    public void loginByPassword(String phoneNumber, String password,Integer loginModeType, final Callback<LoginResponse> callback) {
        // loginModeType is passed through unchanged to the login request.
        ApiService.createApiService3().login(phoneNumber, password, loginModeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    // Transport errors end the stream without onCompleted, so onComplete is not
                    // called on this path.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (1 == loginResponse.s) {
                            callback.onSuccess(loginResponse);
                        } else {
                            callback.onFailure(loginResponse.m);
                        }
                    }
                });
    }
}
