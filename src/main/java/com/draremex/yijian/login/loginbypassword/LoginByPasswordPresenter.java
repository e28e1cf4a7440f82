/*
 * Runs the password login in two model steps: checkPassword on the number and password taken from
 * the view, then, only when that reports success, loginByPassword with the same values and login
 * type 2. Both values are read once, before any call, so later edits to the field do not change
 * the request. Each result goes to whatever view is attached when its callback fires, and is
 * dropped if the activity has detached meanwhile. Neither onComplete does anything.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * Checks the number and password, then logs in with them (login type 2: password).
 */
public class LoginByPasswordPresenter extends BaseMVPPresenter<ILoginByPasswordContract.View, ILoginByPasswordContract.Model>
        implements ILoginByPasswordContract.Presenter {

    public LoginByPasswordPresenter(ILoginByPasswordContract.Model model) {
        super(model);
    }

    @Override
    public void login() {
        // Throws IllegalStateException when no view is attached, before any model call is made.
        checkViewAttachStatus();
        final ILoginByPasswordContract.View view = getMvpView();
        final String phoneNumber = view.getPhoneNumber();
        final String password = view.getPassword();
        // Only which callback fires decides the next step; the Boolean passed to onSuccess is not
        // read.
        getMvpModel().checkPassword(phoneNumber, password, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                getMvpModel().loginByPassword(phoneNumber, password, 2, new Callback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // The view is looked up again instead of reusing the captured one, since
                        // the activity may have been destroyed, and so detached, while the request
                        // ran.
                        ILoginByPasswordContract.View current = getMvpView();
                        if (current != null) {
                            current.onRequestSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ILoginByPasswordContract.View current = getMvpView();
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
                ILoginByPasswordContract.View current = getMvpView();
                if (current != null) {
                    current.onRequestError(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
