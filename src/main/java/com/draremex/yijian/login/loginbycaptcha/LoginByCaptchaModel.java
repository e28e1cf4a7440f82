/*
 * Validates a typed captcha locally and runs the captcha-request and captcha-login network calls,
 * turning each outcome into calls on the caller's Callback. The check runs synchronously on the
 * calling thread. Both requests are built by ApiService, executed on RxJava's io scheduler and
 * delivered back on the Android main thread. Server replies are split by their s field into
 * onSuccess with the whole response or onFailure with the server's m text. Transport errors become
 * a fixed network message.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByCaptchaModel implements ILoginByCaptchaContract.Model {
    @Override
    public void checkCaptcha(String captcha, Callback<Boolean> callback) {
        // TextUtils.isEmpty treats null as empty, so null fails here without a
        // NullPointerException. Any six characters pass, so "12345" fails and "abc123" passes.
        boolean captchaVerify = !TextUtils.isEmpty(captcha) && captcha.length() == 6;
        if (captchaVerify) {
            callback.onSuccess(true);
        } else{
            callback.onFailure("请检查您的验证码输入是否正确");
        }
        // This runs after either branch, so callers of this check always see onComplete after the
        // result.
        callback.onComplete();
    }



    /**
     * 获取验证码
     * @param phoneNumber
     * @param type 请求验证码类型
     * @param callback
     */
    @Override
    public void getCaptcha(String phoneNumber,Integer type, final Callback<GetCaptchaResponse> callback) {
        ApiService.createNewApiService3().getMessageCode(phoneNumber,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCaptchaResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    // In RxJava 1, onError ends the stream without onCompleted, so on a network
                    // failure the callback gets onFailure but never onComplete.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetCaptchaResponse getCaptchaResponse) {
                        // Both status 1 and status 303 count as success here, unlike the login
                        // call below, which accepts only 1.
                        if (1 == getCaptchaResponse.s || 303 == getCaptchaResponse.s) {
                            callback.onSuccess(getCaptchaResponse);
                        } else {
                            callback.onFailure(getCaptchaResponse.m);
                        }
                    }
                });
    }

    /**
     * 登录
     * @param phoneNumber
     * @param captcha
     * @param callback
     */
    @Override
    public void loginAndGetUserInfoByCaptcha(String phoneNumber, String captcha,String verifyKey, final Callback<LoginResponse> callback) {
        ApiService.createApiService3().phoneLogin(phoneNumber, captcha, verifyKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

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
