/*
 * Runs the captcha login screen for a number passed in through startAction. getArguments reads
 * that number and initView shows it. When the loader delivers the presenter, a captcha is
 * requested automatically, but only once. mCaptchaAsked records this and is kept in the saved
 * state, so recreating the screen does not send another SMS. Taps on the screen go to the
 * presenter. A successful login saves the user through SPUtils, shows the server's message and
 * closes the screen.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * Captcha step of the login flow: the captcha is asked for once the presenter is there; a number
 * without an account gets one with this login. The user is saved the way the program reads it.
 */
public class LoginByCaptchaActivity extends BaseMVPActivity<LoginByCaptchaPresenter, ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.View {

    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.tv_login_phone_number)
    TextView mTvLoginPhoneNumber;
    @Bind(R.id.et_login_captcha)
    EditText mEtLoginCaptcha;

    /**
     * Set only from the PHONE_NUMBER extra, so it is null if the screen is started without
     * startAction.
     */
    private String mPhoneNumber;
    /**
     * Becomes true when the automatic captcha request is made, and is restored from the saved
     * state.
     */
    private boolean mCaptchaAsked;

    public static void startAction(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginByCaptchaActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so the flag holds its saved value before any base-class
        // setup runs.
        if (savedInstanceState != null) {
            mCaptchaAsked = savedInstanceState.getBoolean("CAPTCHA_ASKED", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving this flag keeps a recreated screen from requesting a second captcha
        // automatically.
        outState.putBoolean("CAPTCHA_ASKED", mCaptchaAsked);
    }

    @Override
    public void onLoadFinished(Loader<LoginByCaptchaPresenter> loader, LoginByCaptchaPresenter presenter) {
        // This can run again, for example after rotation. The flag limits the automatic request to
        // the first delivery.
        super.onLoadFinished(loader, presenter);
        if (!mCaptchaAsked) {
            mCaptchaAsked = true;
            mPresenter.getCaptcha();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestSuccess(LoginResponse data) {
        // Saves the user before finish, so the login is stored even though the screen closes right
        // after.
        SPUtils.getInstance(this).saveLogin(data.data, 1);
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
    public String getCaptcha() {
        // Trimmed, so " 1234 " is sent as "1234" and a blank field becomes "".
        return mEtLoginCaptcha.getText().toString().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_captcha;
    }

    @Override
    public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        mTvTitlebarTitle.setText(R.string.login_by_captcha);
        mTvLoginPhoneNumber.setText(mPhoneNumber);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public Loader<LoginByCaptchaPresenter> createLoader() {
        // The factory builds the presenter with a new LoginByCaptchaModel. The loader decides when
        // to call it.
        return new PresenterLoader<>(this, new PresenterFactory<LoginByCaptchaPresenter>() {
            @Override
            public LoginByCaptchaPresenter create() {
                return new LoginByCaptchaPresenter(new LoginByCaptchaModel());
            }
        });
    }

    @OnClick({R.id.tv_get_captcha, R.id.tv_login_confirm, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_captcha:
                // mPresenter may still be null before the loader delivers it. A tap at that point
                // is ignored instead of crashing.
                if (mPresenter != null) {
                    mPresenter.getCaptcha();
                }
                break;
            case R.id.tv_login_confirm:
                if (mPresenter != null) {
                    mPresenter.login();
                }
                break;
            case R.id.iv_titlebar_back:
                // Back closes the screen without saving anything.
                finish();
                break;
        }
    }
}
