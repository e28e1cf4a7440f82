/*
 * Drives the phone-number step. Each method first calls checkViewAttachStatus, then reads the
 * number from the view and hands it to the model together with a Callback that reports the result
 * back. checkTextChange only toggles widgets as the text changes. checkPhoneNumber and
 * canLoginDirectly go through the model and answer asynchronously.
 */
package com.draremex.yijian.login.login;

import android.text.TextUtils;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * A number with a password goes on to password login; any other answer (the server's "no password
 * yet" included) is shown and leads to the dialog that confirms the number for captcha login.
 */
public class LoginPresenter extends BaseMVPPresenter<ILoginContract.View, ILoginContract.Model>
        implements ILoginContract.Presenter {

    public LoginPresenter(ILoginContract.Model model) {
        super(model);
    }

    @Override
    public void checkTextChange() {
        checkViewAttachStatus();
        ILoginContract.View view = getMvpView();
        // TextUtils.isEmpty treats both null and "" as no number.
        boolean hasNumber = !TextUtils.isEmpty(view.getPhoneNumber());
        // The input hint is hidden once there is text but is never shown again here. Only the
        // login button follows the text both ways.
        if (hasNumber) {
            view.hideInputPhoneTextView();
        }
        view.setLoginBtnVisiable(hasNumber);
    }

    @Override
    public void checkPhoneNumber() {
        checkViewAttachStatus();
        final ILoginContract.View view = getMvpView();
        // These callbacks act on the view captured when the call was made.
        getMvpModel().checkPhoneNumber(view.getPhoneNumber(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                view.onPhoneNumberLegal();
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestError(msg);
            }

            @Override
            public void onComplete() {
                // The button is enabled again in onComplete, whichever way the check ended.
                view.setLoginBtnCanClick();
            }
        });
    }

    @Override
    public void canLoginDirectly() {
        checkViewAttachStatus();
        final ILoginContract.View view = getMvpView();
        getMvpModel().canLoginDirectly(view.getPhoneNumber(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Re-reads the view because the screen may have detached while the request ran. In
                // that case the answer is dropped.
                ILoginContract.View current = getMvpView();
                if (current != null) {
                    current.onRequestSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                ILoginContract.View current = getMvpView();
                if (current != null) {
                    current.onRequestError(msg);
                    // The error is shown before the confirmation dialog opens.
                    current.showConfirmPhoneNumberDialog();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
