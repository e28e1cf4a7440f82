/*
 * Declares the model side of the reset-password screen: checks on the number, the password, the
 * captcha and the two entered passwords, plus a captcha request and the reset itself, each
 * answering through a Callback instead of a return value.
 */
package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

public interface IResetPasswordContract {
    interface Model {
        void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback);

        void checkPassword(String password, Callback<Boolean> callback);

        void checkCaptcha(String captcha, Callback<Boolean> callback);

        void comparePassword(String password, String confirmPassword, Callback<Boolean> callback);

        void getCaptcha(String phoneNumber, Integer type, Callback<GetCaptchaResponse> callback);

        void resetPassword(String phoneNumber, String password, String captcha, String confirmPassword, Callback<LoginResponse> callback);
    }
}
