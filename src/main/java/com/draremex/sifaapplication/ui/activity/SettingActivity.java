/*
 * Settings screen: a switch stored through SPUtils for downloading over a mobile network, a
 * cache-clear entry, a password entry and a logout entry. The @Bind and @OnClick annotations
 * supply the views and the click routing; initTitlebar and initData read those views, so they
 * depend on binding having happened. Logout shows a dialog chosen by the stored login type. It
 * then sends a server request and, on success, clears the stored user, login type and course id
 * and closes the screen.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SetNewPwdActivity;
import com.draremex.sifaapplication.url.IRequestCallback;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_down_linearlayout)
    LinearLayout down_linearLayout;

    @Bind(R.id.id_clear_linearlayout)
    LinearLayout clear_linearlayout;

    @Bind(R.id.id_pwd_linearlayout)
    LinearLayout pwd_linearlayout;

    @Bind(R.id.id_exit)
    TextView tv_exit;

    @Bind(R.id.id_is234G)
    ImageView iv_234g;


    /**
     * Set to this in onCreate; it is the Context for the intents and the dialog below.
     */
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before any bound view is touched.
        setContentView(R.layout.activity_setting);

        mContext = this;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitle(R.string.me_setting);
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
        // Only the on image is set here. Otherwise the switch keeps the image the layout declares.
        if (SPUtils.getInstance(getApplicationContext()).is234g()) {
            iv_234g.setImageResource(R.drawable.switch_on);
        }

        // The logout entry appears only while a user is stored.
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            tv_exit.setVisibility(View.VISIBLE);
        } else {
            tv_exit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick(R.id.id_is234G)
    public void downVideo(View v) {
            // The stored flag and the switch image are flipped together so they stay in step. The
            // flag is read fresh on each tap.
            if (SPUtils.getInstance(getApplicationContext()).is234g()) {
                SPUtils.getInstance(getApplicationContext()).set234g(false);
                iv_234g.setImageResource(R.drawable.switch_off);
            } else {
                SPUtils.getInstance(getApplicationContext()).set234g(true);
                iv_234g.setImageResource(R.drawable.switch_on);
            }

    }
    @OnClick(R.id.id_clear_linearlayout)
    public void clearCache(View v) {
        // Shows a "cleanup complete" toast.
        ToastAlone.shortToast(SettingActivity.this, "清理完成");
    }
    @OnClick(R.id.id_pwd_linearlayout)
    public void setPwd(View v) {
        // Changing the password needs a stored user; without one a "please log in first" toast is
        // shown.
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            startActivity(new Intent(mContext, SetNewPwdActivity.class));
        } else {
            ToastAlone.shortToast(SettingActivity.this, "请先登录");
        }
    }
    @OnClick(R.id.id_exit)
    public void setExit(View v) {
        final CancleAndSureDialog dialog = new CancleAndSureDialog(mContext);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // The dialog takes 80% of the display width; for example, a 1080 px wide screen gives 864
        // px. The new width is applied through the window attributes before show.
        lp.width = (int) (d.getWidth() * 0.8);

        dialogWindow.setAttributes(lp);

        // With login type 1 the dialog asks for a password before leaving: the right button opens
        // SetNewPwdActivity and the left one logs out anyway. Type 2 is a plain confirm-to-exit
        // dialog.
        int type = SPUtils.getInstance(getApplicationContext()).getLoginType();
        if (type == 1) {
            dialog.setRightButtonName("设置密码");
            dialog.setTitleAndContent("请先设置密码", "退出前请先设置密码，方便下次登录");
            dialog.setDialogSureListener(new CancleAndSureDialog.onDialogClickListener() {


                @Override
                public void onClickSure() {
                    startActivity(new Intent(mContext, SetNewPwdActivity.class));
                }

                @Override
                public void onClickCancle() {
                    dialog.dismiss();
                    loginOut();
                }
            });

        } else if (type == 2) {
            dialog.setTitleAndContent("退出", "真的要离我而去吗？");

            dialog.setDialogSureListener(new CancleAndSureDialog.onDialogClickListener() {

                @Override
                public void onClickSure() {
                    dialog.dismiss();
                    loginOut();
                }

                @Override
                public void onClickCancle() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();

    }
    final void loginOut(){
        // The logout request for the stored uid runs on an IO thread and its answer is handled on
        // the main thread. The local session is cleared only on success; on error the server
        // message is toasted and the user stays stored.
        RequestService.createApiService().loginOut((int) SPUtils.getInstance(getApplicationContext()).getUser().getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IRequestCallback<String>() {
            @Override
            public void successResult(String userInfo) {
                // The stored user is cleared, the login type is reset to 0 and the course id to -1
                // before the screen closes.
                SPUtils.getInstance(getApplicationContext()).setUser(null);
                SPUtils.getInstance(getApplicationContext()).setLoginType(0);
                SPUtils.getInstance(getApplicationContext()).setCourseId(-1);
                finish();
            }

            @Override
            public void errResult(String msg) {
                ToastAlone.shortToast(SettingActivity.this, msg);
            }
        });

        // This runs straight after the request is issued, without waiting for its answer, so the
        // download manager is destroyed whether or not logout succeeds.
        DownloadService.getDownloadManager(this).destory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause pair the page start and end calls under the same page name, so the
        // analytics record how long this screen is open.
        MobclickAgent.onPageStart("设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
    }
}
