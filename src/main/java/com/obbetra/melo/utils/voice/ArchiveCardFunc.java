package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.trash.ResponseArchiveCard;

import io.realm.Realm;

import rx.functions.Func1;

/**
 * A non-null archive card is passed to realm.executeTransaction inside ArchiveCardSaveTransaction.
 * A null card skips the transaction and is still emitted as null.
 */
final class ArchiveCardFunc implements Func1 {

    private static final ArchiveCardFunc INSTANCE = new ArchiveCardFunc();

    private ArchiveCardFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final ResponseArchiveCard response = (ResponseArchiveCard) o;
        final Realm realm = Realm.getDefaultInstance();

        if (response.getArchiveCard() != null) {
            realm.executeTransaction(ArchiveCardSaveTransaction.create(response));
        }
        // The default Realm is opened and closed on every call. The returned card is the
        // response's own object.
        realm.close();
        return response.getArchiveCard();
    }
}
