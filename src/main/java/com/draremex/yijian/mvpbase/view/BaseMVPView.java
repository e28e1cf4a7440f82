package com.draremex.yijian.mvpbase.view;

/**
 * What every screen of the flow shows for its presenter.
 */
public interface BaseMVPView<T> {
    void showLoading(String msg);

    void hideLoading();

    void onRequestSuccess(T data);

    void onRequestError(String msg);

    void showToast(String msg);
}
