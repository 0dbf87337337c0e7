/*
 * Bridges an Rx subscription to an asynchronous Realm write. Subscribing starts the transaction
 * that replaces the stored actions with the given list, and its success callback then signals the
 * subscriber.
 */
package com.obbetra.melo.activities;

import java.util.List;

import rx.Observable;

final class SplashLoadAction implements Observable.OnSubscribe {

    private final SplashActivity activity;
    private final List items;

    private SplashLoadAction(SplashActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The factory returns the action typed only as the raw OnSubscribe interface, so callers never
     * see the concrete class.
     */
    public static Observable.OnSubscribe create(SplashActivity activity, List items) {
        return new SplashLoadAction(activity, items);
    }

    @Override
    public void call(Object o) {
        // The argument is cast to rx.Subscriber, so any other type throws ClassCastException here.
        activity.realm.executeTransactionAsync(SplashTransactionAction.create(items), SplashTransactionSuccessAction.create((rx.Subscriber) o));
    }
}
