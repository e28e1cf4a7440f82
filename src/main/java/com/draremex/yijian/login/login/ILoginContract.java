/*
 * MVP contract for the phone-number step. The view supplies the typed number and toggles its own
 * widgets. The model checks the number and reports through Callback. The presenter reads the view,
 * calls the model and drives the view with the results.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.view.BaseMVPView;

public interface ILoginContract {
    interface View extends BaseMVPView<Boolean> {
        void showConfirmPhoneNumberDialog();

        void hideInputPhoneTextView();

        void setLoginBtnVisiable(Boolean visiable);

        String getPhoneNumber();

        void onPhoneNumberLegal();

        void setLoginBtnCanClick();
    }

    interface Model {
        void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback);

        void canLoginDirectly(String phoneNumber, Callback<Boolean> callback);
    }

    interface Presenter {
        void checkTextChange();

        void checkPhoneNumber();

        void canLoginDirectly();
    }
}
