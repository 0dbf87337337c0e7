/*
 * Success callback for the asynchronous Realm write. It emits a single true to the held Rx
 * subscriber and then completes it, so the stream yields exactly one value.
 */
package com.obbetra.melo.activities;

import io.realm.Realm;

final class SplashTransactionSuccessAction implements Realm.Transaction.OnSuccess {

    private final rx.Subscriber subscriber;

    private SplashTransactionSuccessAction(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnSuccess create(rx.Subscriber subscriber) {
        return new SplashTransactionSuccessAction(subscriber);
    }

    @Override
    public void onSuccess() {
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
