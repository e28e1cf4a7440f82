/*
 * Provides the local input checks and the two network calls used to reset a password: requesting a
 * captcha and submitting the new password. Each check calls onSuccess(true) or onFailure with a
 * fixed message and then onComplete, all synchronously on the caller's thread. Both requests run
 * on RxJava's io scheduler and report on the Android main thread. Server replies are split by the
 * s field, with the server's m text passed on as the failure message.
 */
package com.draremex.yijian.login.resetpassword;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.sifaapplication.utils.RegUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordModel implements IResetPasswordContract.Model {
    @Override
    public void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback) {
        // Null or empty input fails before RegUtils.isPhone is called, since && stops at the first
        // false.
        boolean phoneNumberVerify = !TextUtils.isEmpty(phoneNumber) && RegUtils.isPhone(phoneNumber);
        if (phoneNumberVerify) {
            callback.onSuccess(true);
        } else{
            callback.onFailure("请输入正确的手机号");
        }
        callback.onComplete();
    }

    @Override
    public void checkPassword(String password, Callback<Boolean> callback) {
        boolean passwordVerify = !TextUtils.isEmpty(password) && RegUtils.isPassword(password);
        if (passwordVerify) {
            callback.onSuccess(true);
        } else{
            callback.onFailure("请检查您的密码");
        }
        callback.onComplete();
    }

    @Override
    public void checkCaptcha(String captcha, Callback<Boolean> callback) {
        // Only the length is checked: exactly six characters of any kind pass.
        boolean captchaVerify = !TextUtils.isEmpty(captcha) && captcha.length() == 6;
        if (captchaVerify) {
            callback.onSuccess(true);
        } else{
            callback.onFailure("请检查您的验证码输入是否正确");
        }
        callback.onComplete();
    }

    @Override
    public void comparePassword(String password, String confirmPassword, Callback<Boolean> callback) {
        boolean passwordVerify = !TextUtils.isEmpty(password) && RegUtils.isPassword(password);
        boolean confirmPasswordVerify = !TextUtils.isEmpty(confirmPassword) && RegUtils.isPassword(confirmPassword);
        // equals runs only after both strings passed the checks, so a null password never reaches
        // it. For example, two valid but different passwords reach the equals test and fail with
        // the mismatch message, and so does a single invalid one even if both match.
        if (passwordVerify && confirmPasswordVerify && password.equals(confirmPassword)) {
            callback.onSuccess(true);
        } else{
            callback.onFailure("两次输入密码不匹配");
        }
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

                    // On a transport error RxJava 1 skips onCompleted, so the callback receives
                    // onFailure without a following onComplete.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetCaptchaResponse getCaptchaResponse) {
                        // Status 303 is accepted alongside 1 for the captcha request, while
                        // resetPassword below accepts only 1.
                        if (1 == getCaptchaResponse.s || 303 == getCaptchaResponse.s) {
                            callback.onSuccess(getCaptchaResponse);
                        } else {
                            callback.onFailure(getCaptchaResponse.m);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(String phoneNumber, String password, String captcha,String confirmPassword, final Callback<LoginResponse> callback) {
        // Uses createApiService3, a different factory from the captcha request's
        // createNewApiService3, and sends the captcha and both passwords to the server as given.
        ApiService.createApiService3().resetPassword(phoneNumber, password, captcha, confirmPassword)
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
