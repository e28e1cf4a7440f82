/*
 * Runs the captcha login in two calls linked by mVerifyKey. getCaptcha sends the phone number with
 * type 1, keeps the key from the answer and shows the server's message. login reads the typed
 * captcha and has the model check it. Only if that check passes does it log in with the number,
 * the captcha and the stored key. Calling login before any captcha answer has arrived sends a null
 * key. Late answers are checked against the current view, because the screen may have detached
 * while a request ran.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * Asks for a captcha, keeps the key the server sends with it and logs in with both.
 */
public class LoginByCaptchaPresenter extends BaseMVPPresenter<ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.Presenter {

    /**
     * Holds the key from the last captcha answer that carried data. A later request replaces it.
     */
    private String mVerifyKey;

    public LoginByCaptchaPresenter(ILoginByCaptchaContract.Model model) {
        super(model);
    }

    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        getMvpModel().getCaptcha(view.getPhoneNumber(), 1, new Callback<GetCaptchaResponse>() {
            @Override
            public void onSuccess(GetCaptchaResponse data) {
                // An answer without data leaves the earlier key in place, but its message is still
                // shown.
                if (data.data != null) {
                    mVerifyKey = data.data.key;
                }
                ILoginByCaptchaContract.View current = getMvpView();
                if (current != null) {
                    current.showToast(data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                ILoginByCaptchaContract.View current = getMvpView();
                if (current != null) {
                    current.onRequestError(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void login() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        // Read once and used for both the check and the login, so edits made while the check runs
        // do not change what is sent.
        final String captcha = view.getCaptcha();
        getMvpModel().checkCaptcha(captcha, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The server login starts only after the model has accepted the captcha. The
                // number comes from the view captured when login was called.
                getMvpModel().loginAndGetUserInfoByCaptcha(view.getPhoneNumber(), captcha, mVerifyKey, new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // The view may have detached during the request. When it is null, the
                        // answer is dropped.
                        ILoginByCaptchaContract.View current = getMvpView();
                        if (current != null) {
                            current.onRequestSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ILoginByCaptchaContract.View current = getMvpView();
                        if (current != null) {
                            current.onRequestError(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // A failed check is reported through the view captured when login was called.
                view.onRequestError(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
