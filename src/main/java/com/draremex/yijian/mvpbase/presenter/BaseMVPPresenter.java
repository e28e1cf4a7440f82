package com.draremex.yijian.mvpbase.presenter;

/**
 * Holds the model it is built with and the view attached while the screen lives.
 */
public abstract class BaseMVPPresenter<V, M> {
    private V mMvpView;
    private M mMvpModel;

    public BaseMVPPresenter(M mvpModel) {
        this.mMvpModel = mvpModel;
    }

    public void attachView(V view) {
        this.mMvpView = view;
    }

    public void detachView() {
        this.mMvpView = null;
    }

    public void checkViewAttachStatus() {
        if (mMvpView == null) {
            throw new IllegalStateException("view is not attached");
        }
    }

    public V getMvpView() {
        return mMvpView;
    }

    public M getMvpModel() {
        return mMvpModel;
    }
}
