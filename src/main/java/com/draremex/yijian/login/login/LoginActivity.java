/*
 * First login screen: the user types a phone number, and the activity passes it to LoginPresenter
 * and moves on based on the presenter's calls. Each text change calls checkTextChange. Tapping the
 * login button disables it and calls checkPhoneNumber, and onPhoneNumberLegal then asks
 * canLoginDirectly. The view methods onRequestSuccess and showConfirmPhoneNumberDialog lead to
 * password login or captcha login, and both paths finish this activity. A hidden environment label
 * cycles an index from 0 to 3, saves it in SPUtils and passes it to ApiService.
 */
package com.draremex.yijian.login.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

public class LoginActivity extends BaseMVPActivity<LoginPresenter, ILoginContract.View, ILoginContract.Model>
        implements ILoginContract.View {

    @Bind(R.id.iv_login_top_pic)
    ImageView mIvLoginTopPic;
    @Bind(R.id.et_login_input_phone_number)
    EditText mEtLoginInputPhoneNumber;
    @Bind(R.id.iv_login)
    ImageView mIvLogin;
    @Bind(R.id.tv_login_login_hint)
    TextView mTvLoginLoginHint;
    @Bind(R.id.rl_login_input_phone_number)
    RelativeLayout mRlLoginInputPhoneNumber;
    @Bind(R.id.tv_change_environment)
    TextView mTvChangeEnvironment;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    private TextWatcher mWatcher;

    private CustomDialog mConfirmPhoneNumberDialog;

    /**
     * Index of the API environment, from 0 to 3. The value 3 is labeled 正式 (production) and is
     * used when no other value is stored.
     */
    private int mEnvironmentCount = 3;
    private int mEnterType;

    /**
     * The enter type travels as the ENTER_LOGIN_TYPE extra and is read back in getArguments, which
     * yields -1 when the extra is absent.
     */
    public static void startAction(Context context, int enterType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ENTER_LOGIN_TYPE", enterType);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestSuccess(Boolean data) {
        // Whatever the Boolean's value, this opens password login with the trimmed number and
        // closes this screen.
        LoginByPasswordActivity.startAction(this, getPhoneNumber());
        finish();
    }

    @Override
    public void showConfirmPhoneNumberDialog() {
        // The dialog is built non-cancelable and its cancel listener does nothing. Only the
        // confirm button moves on, to captcha login with the same number, and it then finishes
        // this activity.
        mConfirmPhoneNumberDialog = new CustomDialog.Builder()
                .title(R.string.login_confirm_phone_number)
                .content(getPhoneNumber())
                .confirmContent(R.string.confirm)
                .cancelable(false)
                .cancelContent("取消")
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        //进入输入验证码界面
                        LoginByCaptchaActivity.startAction(LoginActivity.this, getPhoneNumber());
                        finish();
                    }
                })
                .setOnCancelListener(new CustomDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .build();
        mConfirmPhoneNumberDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideInputPhoneTextView() {
        // The hint is hidden only if it is currently visible, and nothing happens when the view is
        // not bound.
        if (mTvLoginLoginHint != null) {
            if (mTvLoginLoginHint.getVisibility() == View.VISIBLE) {
                mTvLoginLoginHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoginBtnVisiable(Boolean visiable) {
        if (visiable) {
            mIvLogin.setVisibility(View.VISIBLE);
        } else {
            mIvLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public String getPhoneNumber() {
        // Leading and trailing whitespace is removed, so " 12345 " is checked as "12345".
        return mEtLoginInputPhoneNumber.getText().toString().trim();
    }

    @Override
    public void onPhoneNumberLegal() {
        // mPresenter can be null, in which case the direct-login query is skipped.
        if (mPresenter != null) {
            mPresenter.canLoginDirectly();
        }
    }

    @Override
    public void setLoginBtnCanClick() {
        if (mIvLogin != null) {
            // Re-enables the login button that the click handler disabled before calling
            // checkPhoneNumber.
            mIvLogin.setClickable(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getArguments(Intent intent) {
        mEnterType = intent.getIntExtra("ENTER_LOGIN_TYPE", -1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }

        //隐藏切换环境的按钮
        mTvChangeEnvironment.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // The watcher is created here but attached in initListener, so initData must run before
        // initListener or a null watcher would be added.
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }
            }
        };

        // A stored value of -1 is treated as "no saved index" and keeps the default 3. Any other
        // stored value replaces the default.
        int value = SPUtils.getInstance(this).getInt("ENVIRONMENT_URL_COUNT");
        if (value != -1) {
            mEnvironmentCount = value;
        }
        // Runs at start-up so that ApiService gets the saved environment index even though the
        // label is hidden in initView.
        setTextAndChangeEnvironmentUrl();
    }

    @Override
    public void initListener() {
        mEtLoginInputPhoneNumber.addTextChangedListener(mWatcher);
    }

    @Override
    public Loader<LoginPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<LoginPresenter>() {
            @Override
            public LoginPresenter create() {
                return new LoginPresenter(new LoginModel());
            }
        });
    }

    @OnClick({R.id.iv_login, R.id.tv_change_environment, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        //避免快速点击
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            if (view.getId() != R.id.tv_change_environment) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_login:
                if (mPresenter != null) {
                    if (mIvLogin != null) {
                        // The clickable flag works as a lock. It is cleared before
                        // checkPhoneNumber, so a second tap does nothing until setLoginBtnCanClick
                        // restores it.
                        if (mIvLogin.isClickable()) {
                            mIvLogin.setClickable(false);
                            mPresenter.checkPhoneNumber();
                        }
                    }
                }
                break;
            case R.id.tv_change_environment:
                // Cycles 0→1→2→3→0; for example, from the default 3, one tap gives 0. A value
                // outside 0 to 3 is left unchanged.
                switch (mEnvironmentCount) {
                    case 0:
                        mEnvironmentCount = 1;
                        break;
                    case 1:
                        mEnvironmentCount = 2;
                        break;
                    case 2:
                        mEnvironmentCount = 3;
                        break;
                    case 3:
                        mEnvironmentCount = 0;
                        break;
                }
                // The index is saved before it is applied, so the choice survives a restart and is
                // reloaded by initData.
                SPUtils.getInstance(this).putInt("ENVIRONMENT_URL_COUNT", mEnvironmentCount);
                setTextAndChangeEnvironmentUrl();
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }

    /**
     * 设置切换环境按钮上的文字
     */
    private void setTextAndChangeEnvironmentUrl() {
        // A value outside 0 to 3 leaves the label text unchanged, but it is still passed to
        // ApiService below.
        switch (mEnvironmentCount) {
            case 0:
                mTvChangeEnvironment.setText("API 0");
                break;
            case 1:
                mTvChangeEnvironment.setText("API 1");
                break;
            case 2:
                mTvChangeEnvironment.setText("API 2");
                break;
            case 3:
                mTvChangeEnvironment.setText("API 正式");
                break;
        }
        ApiService.setBaseUrlAcrodintCount(mEnvironmentCount);
    }

}
