/*
 * MVP contract for the password step. The view supplies the number and the password and receives a
 * LoginResponse. The model checks the pair before logging in with a login-mode type.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.view.BaseMVPView;

public interface ILoginByPasswordContract {
    interface View extends BaseMVPView<LoginResponse> {
        String getPhoneNumber();

        String getPassword();
    }

    interface Model {
        void checkPassword(String phoneNumber, String password, Callback<Boolean> callback);

        void loginByPassword(String phoneNumber, String password, Integer loginModeType, Callback<LoginResponse> callback);
    }

    interface Presenter {
        void login();
    }
}
