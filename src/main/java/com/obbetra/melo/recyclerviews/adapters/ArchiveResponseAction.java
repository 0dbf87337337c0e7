/*
 * Handles a successful archive fetch from loadMore. In one async Realm transaction it updates each
 * returned list's hasMore state in the adapter and writes its cards into Realm, and the Realm
 * change listeners then redraw the affected sections.
 */
package com.obbetra.melo.recyclerviews.adapters;

import com.obbetra.melo.models.ArchiveList;
import com.obbetra.melo.networks.trash.ResponseArchive;
import com.obbetra.melo.utils.ObjectUtils;

import rx.functions.Action1;

final class ArchiveResponseAction implements Action1 {

    private final ArchiveAdapter adapter;

    private ArchiveResponseAction(ArchiveAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(ArchiveAdapter adapter) {
        return new ArchiveResponseAction(adapter);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a ResponseArchive, or the cast throws.
        ResponseArchive response = (ResponseArchive) o;
        // Store the fetched cards and update each section's paging state
        adapter.realm.executeTransactionAsync(realm -> {
            for (ArchiveList list : response.getArchivedCards()) {
                // An empty list passes deleteEmptyCards as true. It writes no cards that could
                // trigger the listener, so updateCards redraws the section from the stored cards.
                adapter.updateCards(list.getCardStatus(), list.hasMore(),
                        ObjectUtils.isCollectionEmpty(list.getCards()));
                if (!ObjectUtils.isCollectionEmpty(list.getCards())) {
                    realm.copyToRealmOrUpdate(list.getCards());
                }
            }
        });
    }

}
