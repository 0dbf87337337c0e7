package com.obbetra.melo.activities;

import io.realm.Realm;

/**
 * Success callback that passes the captured subscriber on to SplashActivity once the Realm
 * transaction has committed.
 */
final class SplashTransactionSuccessAction implements Realm.Transaction.OnSuccess {

    private final rx.j subscriber;

    private SplashTransactionSuccessAction(rx.j subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnSuccess create(rx.j subscriber) {
        return new SplashTransactionSuccessAction(subscriber);
    }

    @Override
    public void onSuccess() {
        // Not reached when the transaction fails.
        SplashActivity.onTransactionSuccess(subscriber);
    }
}
