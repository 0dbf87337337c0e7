package com.obbetra.melo.buy;

import com.obbetra.melo.models.Action;
import com.obbetra.melo.networks.trash.ResponseAction;

import io.realm.ae;

/**
 * Writes every Action from the response with realm.b inside one transaction; an empty list writes
 * nothing.
 */
final class SaveActionsTransaction implements ae.a_2 {
    private final ResponseAction action;

    private SaveActionsTransaction(ResponseAction action) {
        this.action = action;
    }

    public static ae.a_2 create(ResponseAction action) {
        return new SaveActionsTransaction(action);
    }

    @Override
    public void execute(ae realm) {
        for (Action action : action.getLists()) {
            realm.b(action);
        }
    }
}
