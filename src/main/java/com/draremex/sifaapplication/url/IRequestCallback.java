package com.draremex.sifaapplication.url;

import com.draremex.sifaapplication.bean.BaseResult;
import com.draremex.sifaapplication.common.Constants;

import rx.Subscriber;

/**
 * Subscriber for BaseResult answers: a success business code passes the data to successResult;
 * any other code, or a failed request, passes a message to errResult.
 */
public abstract class IRequestCallback<T> extends Subscriber<BaseResult<T>> {

    public abstract void successResult(T t);

    public abstract void errResult(String msg);

    @Override
    public void onNext(BaseResult<T> result) {
        if (result.getBussinessCode() == Constants.SUCCESS_CODE) {
            successResult(result.getData());
        } else {
            errResult(result.getBussinessMsg());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        errResult(e.getMessage());
    }
}
