/*
 * Hands out the presenter it holds and builds one through the factory only when it has none.
 * onStartLoading delivers the cached presenter, forceLoad builds and delivers a new one, and
 * onReset drops it so the next start builds afresh.
 */
package com.draremex.yijian.mvpbase.loader;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * Keeps one presenter for its screen across configuration changes.
 */
public class PresenterLoader<P> extends Loader<P> {
    private final PresenterFactory<P> mFactory;
    private P mPresenter;

    public PresenterLoader(Context context, PresenterFactory<P> factory) {
        super(context);
        this.mFactory = factory;
    }

    @Override
    protected void onStartLoading() {
        if (mPresenter != null) {
            deliverResult(mPresenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        mPresenter = mFactory.create();
        deliverResult(mPresenter);
    }

    @Override
    protected void onReset() {
        mPresenter = null;
    }
}
