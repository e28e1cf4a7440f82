package com.draremex.sifaapplication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.litesuits.orm.LiteOrm;

import butterknife.ButterKnife;

/**
 * Base of the program's screens. setContentView binds the ButterKnife fields and then runs the
 * hooks in this order: initTitlebar, initView, initData, initListener.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected LiteOrm orm;
    protected SPUtils spUtils;
    private LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orm = SiFaApplication.getDb();
        spUtils = SPUtils.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initTitlebar();
        initView();
        initData();
        initListener();
    }

    protected void initTitlebar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initStyles() {
    }

    /**
     * Shows the loading dialog unless it is already showing.
     */
    protected void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView();
        }
        if (!loadingView.isAdded()) {
            loadingView.show(getFragmentManager(), "");
        }
    }

    /**
     * Hides the loading dialog if it is showing; callers also call it when nothing was shown.
     */
    protected void dismissLoading() {
        if (loadingView != null && loadingView.isAdded()) {
            loadingView.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
