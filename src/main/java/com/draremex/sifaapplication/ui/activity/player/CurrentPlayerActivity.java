/*
 * Shows a web page in a WebView. onCreate sets the user-agreement layout, and initTitlebar makes
 * the back action close the page. initData loads the address passed in the h5url intent extra.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * describe ： 广告页：显示轮播图广告的 h5url.
 */
public class CurrentPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ((WebView) findViewById(R.id.id_webview)).loadUrl(getIntent().getStringExtra("h5url"));
    }
}
