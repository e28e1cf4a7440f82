/*
 * Loads AGREEMENT_URL into the WebView of the user-agreement layout when initData runs. The title
 * bar gets a fixed title and a left action that finishes the activity.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * 用户协议, shown from the app's assets.
 */
public class UserAgreementActivity extends BaseActivity {
    private static final String AGREEMENT_URL = "file:///android_asset/useragreement/fanqie_agreement.htm";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleString("用户协议");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftAction() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ((WebView) findViewById(R.id.id_webview)).loadUrl(AGREEMENT_URL);
    }
}
