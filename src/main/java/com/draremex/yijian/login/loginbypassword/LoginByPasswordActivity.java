/*
 * Shows the phone number passed in through startAction next to a password field, and hands the
 * login to a LoginByPasswordPresenter that the base activity gets from a PresenterLoader. The
 * number travels as the PHONE_NUMBER extra. getArguments reads it before initView shows it, and
 * the presenter reads it back through getPhoneNumber together with the typed password. On success
 * the response's data is saved through SPUtils, its message is toasted and the screen closes; on
 * failure only the message is toasted. The loading hooks, initData and initListener do nothing
 * here.
 */
package com.draremex.yijian.login.loginbypassword;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

/**
 * Password step of the login flow, for a number that has a password. The user is saved the way
 * the program reads it.
 */
public class LoginByPasswordActivity extends BaseMVPActivity<LoginByPasswordPresenter, ILoginByPasswordContract.View, ILoginByPasswordContract.Model>
        implements ILoginByPasswordContract.View {

    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.tv_login_phone_number)
    TextView mTvLoginPhoneNumber;
    @Bind(R.id.et_login_password)
    EditText mEtLoginPassword;

    private String mPhoneNumber;

    /**
     * The extra key must match the one getArguments reads; the number is not checked here, so
     * whatever is passed reaches the presenter as it is.
     */
    public static void startAction(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestSuccess(LoginResponse data) {
        // The 2 matches the login type the presenter sends with loginByPassword.
        SPUtils.getInstance(this).saveLogin(data.data, 2);
        showToast(data.m);
        finish();
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public String getPassword() {
        // Read when login runs, so the presenter gets the text as it stood at the tap; an empty
        // field gives an empty string.
        return mEtLoginPassword.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    public void getArguments(Intent intent) {
        // onCreate runs this before initView, so mPhoneNumber is already set when the number is
        // shown.
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        mTvTitlebarTitle.setText(R.string.login_by_password);
        mTvLoginPhoneNumber.setText(mPhoneNumber);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public Loader<LoginByPasswordPresenter> createLoader() {
        // The factory runs only when the loader holds no presenter, so after a configuration
        // change the same presenter is reused rather than built again.
        return new PresenterLoader<>(this, new PresenterFactory<LoginByPasswordPresenter>() {
            @Override
            public LoginByPasswordPresenter create() {
                return new LoginByPasswordPresenter(new LoginByPasswordModel());
            }
        });
    }

    @OnClick({R.id.tv_login_confirm, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_confirm:
                // mPresenter stays null until the loader delivers it, so a tap before then does
                // nothing.
                if (mPresenter != null) {
                    mPresenter.login();
                }
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
