/*
 * Runs once per impression request, after its response is zipped with the rated user's id. It
 * saves a non-null result, drops the matching pending entry from ImpressionService, and stops the
 * service once no entries remain.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.models.Impression;

import rx.functions.Func2;

final class ImpressionResultHandler implements Func2 {

    private final ImpressionService service;

    private ImpressionResultHandler(ImpressionService service) {
        // Prevent outside initialization.
        this.service = service;
    }

    public static Func2 create(ImpressionService service) {
        return new ImpressionResultHandler(service);
    }

    @Override
    public Object call(Object o, Object o2) {
        Impression response = (Impression) o;
        // This holds the user id that sendImpression zipped in, not a message id.
        String messageId = (String) o2;

        for (ImpressionService.PendingImpression t : service.pendingImpressions) {
            if (!t.getUserId().equals(messageId)) {
                continue;
            }
            // A null response means the request failed and ImpressionErrorHandler put null in
            // place of the error. Nothing is saved, but the pending entry is still cleared.
            if (response != null) {
                service.realm.executeTransaction(SaveImpressionTransaction.create(response, t));
            }
            // Only the first entry with this user id is removed. The break right after stops the
            // for-each before it touches the changed list again.
            service.pendingImpressions.remove(t);
            break;
        }

        // The service stops when the list is empty, whether the last request succeeded or failed.
        if (service.pendingImpressions.isEmpty()) {
            service.stopSelf();
        }

        return null;
    }
}
