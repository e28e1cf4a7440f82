/*
 * MVP contract for the captcha step. The view supplies the phone number and the typed captcha, and
 * receives a LoginResponse on success. The model requests a captcha, checks the typed one, then
 * logs in with the number, the captcha and the key that came back with it.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.view.BaseMVPView;

public interface ILoginByCaptchaContract {
    interface View extends BaseMVPView<LoginResponse> {
        String getPhoneNumber();

        String getCaptcha();
    }

    interface Model {
        void checkCaptcha(String captcha, Callback<Boolean> callback);

        void getCaptcha(String phoneNumber, Integer type, Callback<GetCaptchaResponse> callback);

        void loginAndGetUserInfoByCaptcha(String phoneNumber, String captcha, String verifyKey, Callback<LoginResponse> callback);
    }

    interface Presenter {
        void getCaptcha();

        void login();
    }
}
