/*
 * Realm success callback that calls the view's showPurchaseDone once an async transaction commits;
 * a failed transaction never reaches it.
 */
package com.obbetra.melo.buy;

import io.realm.Realm;

final class SuccessCallback implements Realm.Transaction.OnSuccess {
    private final BuyContract.View2 view;

    private SuccessCallback(BuyContract.View2 view) {
        this.view = view;
    }

    public static Realm.Transaction.OnSuccess create(BuyContract.View2 view) {
        return new SuccessCallback(view);
    }

    @Override
    public void onSuccess() {
        view.showPurchaseDone();
    }
}
