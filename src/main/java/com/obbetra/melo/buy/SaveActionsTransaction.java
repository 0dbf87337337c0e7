package com.obbetra.melo.buy;

import com.obbetra.melo.models.Action;
import com.obbetra.melo.networks.trash.ResponseAction;

import io.realm.Realm;

/**
 * Writes every Action from the response with realm.copyToRealmOrUpdate inside one transaction; an
 * empty list writes nothing.
 */
final class SaveActionsTransaction implements Realm.Transaction {
    private final ResponseAction action;

    private SaveActionsTransaction(ResponseAction action) {
        this.action = action;
    }

    public static Realm.Transaction create(ResponseAction action) {
        return new SaveActionsTransaction(action);
    }

    @Override
    public void execute(Realm realm) {
        for (Action action : action.getLists()) {
            realm.copyToRealmOrUpdate(action);
        }
    }
}
