/*
 * Rx success callback for the BUY actions request. It saves the response's actions in a background
 * Realm transaction and, once that write succeeds, notifies the presenter's view through
 * SuccessCallback.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.networks.trash.ResponseAction;

import rx.functions.Action1;

final class ResponseActionAction implements Action1 {
    private final BuyPresenter presenter;

    private ResponseActionAction(BuyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BuyPresenter presenter) {
        return new ResponseActionAction(presenter);
    }

    @Override
    public void call(Object o) {
        final ResponseAction action = (ResponseAction) o;
        // The write runs off the calling thread on its own Realm instance; the success callback is
        // delivered back on this realm's thread.
        presenter.realm.executeTransactionAsync(SaveActionsTransaction.create(action),
                SuccessCallback.create(presenter.view));
    }
}
