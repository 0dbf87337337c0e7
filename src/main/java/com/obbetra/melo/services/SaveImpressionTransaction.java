package com.obbetra.melo.services;

import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Impression;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.ae;

/**
 * Links the impression returned by realm.b to the card named by the pending entry's cardId.
 */
final class SaveImpressionTransaction implements ae.a_2 {

    private final Impression impression;
    private final ImpressionService.PendingImpression pendingImpression;

    private SaveImpressionTransaction(Impression impression, ImpressionService.PendingImpression pendingImpression) {
        this.impression = impression;
        this.pendingImpression = pendingImpression;
    }

    public static ae.a_2 create(Impression impression, ImpressionService.PendingImpression pendingImpression) {
        return new SaveImpressionTransaction(impression, pendingImpression);
    }

    @Override
    public void execute(ae realm) {
        Impression i = realm.b(impression);
        // The card is looked up by "uid" equal to cardId. A card that fails isRealmObjectValid is
        // left unlinked.
        Card card = realm.a(Card.class).a("uid", pendingImpression.getCardId()).d();
        if (ObjectUtils.isRealmObjectValid(card)) {
            card.setImpression(i);
        }
    }
}
