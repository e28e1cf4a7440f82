package com.draremex.sifaapplication.base;

import rx.Subscriber;

/**
 * Subscriber for calls whose completion and errors need no handling: only onNext is written.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
