package com.draremex.sifaapplication.url;

import com.draremex.sifaapplication.bean.BaseInfo;

import rx.Subscriber;

/**
 * Subscriber that splits answers by their status: s == 1 goes to onSuccess, any other status to
 * onFailure. Network errors reach neither.
 */
public abstract class NetSubscriber<T extends BaseInfo> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(T t);

    @Override
    public void onNext(T t) {
        if (t.getS() == 1) {
            onSuccess(t);
        } else {
            onFailure(t);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
