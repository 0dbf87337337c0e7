package com.obbetra.melo.services;

import io.realm.ae;

final class StopServiceOnSuccess implements ae.a_2.b {

    /**
     * Holds the MessageService so the success callback can call stopSelf on it.
     */
    private final MessageService service;

    private StopServiceOnSuccess(MessageService service) {
        this.service = service;
    }

    public static ae.a_2.b create(MessageService service) {
        return new StopServiceOnSuccess(service);
    }

    @Override
    public void onSuccess() {
        service.stopSelf();
    }
}
