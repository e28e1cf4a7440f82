/*
 * Runs the new-password flow in two phases. First, sure feeds the captcha and both password
 * entries through three local checks that share the check callback, and only the first error is
 * recorded. Only when no check failed does sure call resetPassword. Both click handlers use the
 * mobile that initData reads from the stored user.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.SendSMSDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.resetpassword.ResetPasswordModel;
import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * 设置新密码: for the logged-in user's number, a captcha sent through SendSMSDialog and the new
 * password twice, checked and sent by ResetPasswordModel. Afterwards the user logs in by password.
 */
public class SetNewPwdActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tv_set_pwd_phone)
    TextView tv_phone;
    @Bind(R.id.et_set_pwd_captcha)
    EditText et_captcha;
    @Bind(R.id.et_set_pwd_new)
    EditText et_new_pwd;
    @Bind(R.id.et_set_pwd_confirm)
    EditText et_confirm_pwd;

    private ResetPasswordModel model = new ResetPasswordModel();
    private String mobile;
    /**
     * Holds the first error message from the current round of checks, or null when every check
     * passed. sure resets it before each round.
     */
    private String checkError;

    // The model's checks answer at once, so the first failure is known right after they run.
    private final Callback<Boolean> check = new Callback<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
        }

        @Override
        public void onFailure(String msg) {
            // Keeping only the first message makes the order of the checks in sure set the
            // priority. A captcha failure is reported ahead of a password failure when both fail.
            if (checkError == null) {
                checkError = msg;
            }
        }

        @Override
        public void onComplete() {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitle(R.string.set_new_pwd_title);
        titleBar.setOnActionListener(new TitleBar.onActionListener() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The number comes from the saved user, not from an input field, so the page only ever
        // resets the password for that number.
        mobile = spUtils.getUser().getMobile();
        tv_phone.setText(mobile);
    }

    @OnClick(R.id.tv_set_pwd_send_sms)
    public void sendSms(View v) {
        SendSMSDialog dialog = new SendSMSDialog(this);
        dialog.setSmSListener(new SendSMSDialog.SmSListener() {
            @Override
            public void setSmSListener(String phoneNumber, String code, String message) {
                // The dialog reports its outcome through this listener. Only the message is shown;
                // phoneNumber and code are not used here.
                ToastAlone.shortToast(SetNewPwdActivity.this, message);
            }
        });
        dialog.show();
        dialog.setPhoneNum(mobile);
    }

    @OnClick(R.id.tv_set_pwd_sure)
    public void sure(View v) {
        // Only the captcha is trimmed. The passwords are taken exactly as typed, so spaces count
        // both in the password and in the comparison.
        String captcha = et_captcha.getText().toString().trim();
        String password = et_new_pwd.getText().toString();
        String confirmPassword = et_confirm_pwd.getText().toString();
        // Cleared before the checks so that an error from an earlier tap cannot block this
        // attempt.
        checkError = null;
        model.checkCaptcha(captcha, check);
        model.checkPassword(password, check);
        model.comparePassword(password, confirmPassword, check);
        // Example: if checkCaptcha and comparePassword both fail, two onFailure calls arrive, but
        // only the captcha message is toasted and no request is sent.
        if (checkError != null) {
            ToastAlone.shortToast(this, checkError);
            return;
        }
        model.resetPassword(mobile, password, captcha, confirmPassword, new Callback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // With a password set, SettingActivity no longer asks for one before logging out.
                spUtils.setLoginType(2);
                ToastAlone.shortToast(SetNewPwdActivity.this, data.m);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the page stays open with its entries intact, so the user can correct
                // them and tap again.
                ToastAlone.shortToast(SetNewPwdActivity.this, msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
