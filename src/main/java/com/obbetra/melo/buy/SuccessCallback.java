package com.obbetra.melo.buy;

import io.realm.ae;

/**
 * Runs after the save transaction succeeds and then calls showPurchaseDone on the view.
 */
final class SuccessCallback implements ae.a_2.b {
    private final BuyContract.View2 view;

    private SuccessCallback(BuyContract.View2 view) {
        this.view = view;
    }

    public static ae.a_2.b create(BuyContract.View2 view) {
        return new SuccessCallback(view);
    }

    @Override
    public void onSuccess() {
        view.showPurchaseDone();
    }
}
