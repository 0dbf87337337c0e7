/*
 * In updateCards, filters the stored results of one type and passes them on to ClearCardsAction
 * only when they are non-empty. It also logs whether the adapter's current results for that type
 * are empty.
 */
package com.obbetra.melo.recyclerviews.adapters;

import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.RealmResults;

import rx.functions.Func1;

final class HasCardsFilter implements Func1 {

    private final ArchiveAdapter adapter;

    private final String type;

    private HasCardsFilter(ArchiveAdapter adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    public static Func1 create(ArchiveAdapter adapter, String type) {
        return new HasCardsFilter(adapter, type);
    }

    @Override
    public Object call(Object o) {
        Logger.logError(ObjectUtils.isCollectionEmpty(adapter.cardsByType.get(type)) + "");
        // The value must be the RealmResults emitted by updateCards. Returning false ends the
        // chain, so no redraw happens.
        return !ObjectUtils.isCollectionEmpty((RealmResults<ArchiveCard>) o);
    }
}
