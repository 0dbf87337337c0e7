/*
 * Runs synchronously inside ImpressionResultHandler's transaction, and only for a non-null
 * response. The impression is inserted or updated first, then the card is looked up by the pending
 * entry's card id.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Impression;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

/**
 * Links the impression returned by realm.copyToRealmOrUpdate to the card named by the pending
 * entry's cardId.
 */
final class SaveImpressionTransaction implements Realm.Transaction {

    private final Impression impression;
    private final ImpressionService.PendingImpression pendingImpression;

    private SaveImpressionTransaction(Impression impression, ImpressionService.PendingImpression pendingImpression) {
        this.impression = impression;
        this.pendingImpression = pendingImpression;
    }

    public static Realm.Transaction create(Impression impression, ImpressionService.PendingImpression pendingImpression) {
        return new SaveImpressionTransaction(impression, pendingImpression);
    }

    @Override
    public void execute(Realm realm) {
        // i is the Realm's own copy of the impression, and it is what the card is linked to.
        Impression i = realm.copyToRealmOrUpdate(impression);
        Card card = realm.where(Card.class).equalTo("uid", pendingImpression.getCardId()).findFirst();
        // If the card check fails, the impression stays saved but is not linked to any card.
        if (ObjectUtils.isRealmObjectValid(card)) {
            card.setImpression(i);
        }
    }
}
