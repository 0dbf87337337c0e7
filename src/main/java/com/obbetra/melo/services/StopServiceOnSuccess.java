/*
 * Callback for an asynchronous Realm transaction that stops the given MessageService once the
 * transaction commits. MessageService pairs it with FailSendingMessagesTransaction.
 */
package com.obbetra.melo.services;

import io.realm.Realm;

final class StopServiceOnSuccess implements Realm.Transaction.OnSuccess {

    private final MessageService service;

    private StopServiceOnSuccess(MessageService service) {
        this.service = service;
    }

    public static Realm.Transaction.OnSuccess create(MessageService service) {
        return new StopServiceOnSuccess(service);
    }

    @Override
    public void onSuccess() {
        // This runs only on success, so a failed transaction does not stop the service here.
        service.stopSelf();
    }
}
