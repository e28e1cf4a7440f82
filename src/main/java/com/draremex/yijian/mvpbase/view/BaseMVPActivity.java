/*
 * Fixes the order in which every screen's hooks run and ties the presenter's view to the
 * activity's life. onCreate calls getLayoutId, binds the views, then runs getArguments, initView,
 * initData and initListener, and only after those starts loader 0. Subclasses supply the hooks and
 * the loader. The presenter is attached when it is delivered, dropped on reset and detached in
 * onDestroy.
 */
package com.draremex.yijian.mvpbase.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * Lays out the screen, binds its views, then gets its presenter from a loader; mPresenter is null
 * until the loader delivers it in onStart.
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter<V, M>, V, M> extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<P> {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the layout set first and must come before initView, which uses the bound
        // fields.
        ButterKnife.bind(this);
        getArguments(getIntent());
        initView();
        initData();
        initListener();
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader<P> loader, P presenter) {
        mPresenter = presenter;
        // The cast is unchecked, so a subclass must itself implement V, as LoginByPasswordActivity
        // does.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }

    @Override
    protected void onDestroy() {
        // Still null when the screen closes before the loader delivered.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void getArguments(Intent intent);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract Loader<P> createLoader();
}
