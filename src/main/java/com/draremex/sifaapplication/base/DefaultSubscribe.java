package com.draremex.sifaapplication.base;

import rx.Subscriber;

/**
 * Subscriber whose users handle start, completion, errors and results themselves.
 */
public abstract class DefaultSubscribe<T> extends Subscriber<T> {
}
