/*
 * Runs after a rating request finishes. It removes the first PendingRating for the zipped user id
 * and stops RatingService when none remain. The response itself is not used, so success and
 * failure are handled the same way.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func2;

final class RatingResultHandler implements Func2 {

    private final RatingService service;

    private RatingResultHandler(RatingService service) {
        // Prevent outside initialization.
        this.service = service;
    }

    public static Func2 create(RatingService service) {
        return new RatingResultHandler(service);
    }

    @Override
    public Object call(Object o, Object o2) {
        ResponseUser response = (ResponseUser) o;
        // This holds the user id that sendRating zipped in, not a message id.
        String messageId = (String) o2;

        for (RatingService.PendingRating t : service.pendingRatings) {
            if (t.getUserId().equals(messageId)) {
                // The break right after the removal keeps the for-each from continuing over the
                // changed list.
                service.pendingRatings.remove(t);
                break;
            }
        }

        if (service.pendingRatings.isEmpty()) {
            service.stopSelf();
        }
        return null;
    }
}
