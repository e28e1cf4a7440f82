package com.draremex.sifaapplication.url;

import rx.Subscriber;

/**
 * Subscriber that hands each answer to onSuccess; completion and errors are ignored.
 */
public abstract class SimpleSubscribe<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
