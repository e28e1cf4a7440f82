/*
 * Declares the login-related endpoints as Retrofit calls. Each method POSTs its arguments as URL
 * query parameters to a path relative to the service's base URL. It returns an RxJava Observable
 * that emits the parsed answer bean. Nothing is sent until the Observable is subscribed. In
 * Retrofit, a null query argument is left out of the URL.
 */
package com.draremex.yijian.api;

import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface YiJianApi {
    /**
     * 验证手机号码能否用密码登录
     */
    @POST("customer/canLoginDirecly.do")
    Observable<CanLoginDirectlyResponse> canLoginDirectly(@Query("mobile") String phoneNumber);

    /**
     * 获取短信验证码
     */
    @POST("sms/sendCaptcha.do")
    Observable<GetCaptchaResponse> getMessageCode(@Query("mobile") String phoneNumber, @Query("type") Integer type);

    /**
     * 验证码登录
     */
    @POST("customer/loginDirecly.do")
    Observable<LoginResponse> phoneLogin(@Query("mobile") String phoneNumber, @Query("captcha") String captcha,
                                         @Query("key") String key);

    /**
     * 密码登录
     */
    @POST("customer/login.do")
    Observable<LoginResponse> login(@Query("user") String phoneNumber, @Query("password") String password,
                                    @Query("loginType") Integer loginType);

    /**
     * Answers with the LoginResponse shape. The new password and its confirmation are sent as
     * separate parameters, both exactly as given.
     */
    @POST("customer/resetPassword.do")
    Observable<LoginResponse> resetPassword(@Query("mobile") String phoneNumber, @Query("newpassword") String password,
                                            @Query("captcha") String captcha, @Query("confirmPassword") String confirmPassword);
}
