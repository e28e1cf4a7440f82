package com.draremex.yijian.mvpbase.callback;

/**
 * What a model reports to its presenter: a result or a message, then the end of the call.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String msg);

    void onComplete();
}
