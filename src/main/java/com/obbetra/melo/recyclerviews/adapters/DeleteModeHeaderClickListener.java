/*
 * A section header click toggles delete mode. The first click expands the header and puts every
 * card of that type into delete mode. The second click collapses the header, leaves delete mode,
 * deletes the checked cards from Realm in one transaction and hands detached copies to
 * ArchiveManager.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.view.View;

import com.obbetra.melo.archive.ArchiveManager;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.recyclerviews.ArchiveCardWrapper;
import com.obbetra.melo.recyclerviews.ArchiveWrapper;
import com.obbetra.melo.recyclerviews.HeaderWrapper;
import com.obbetra.melo.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

class DeleteModeHeaderClickListener extends HeaderWrapper.HeaderClickListener {

    final ArchiveAdapter adapter;

    DeleteModeHeaderClickListener(ArchiveAdapter adapter, HeaderWrapper headerWrapper) {
        super(headerWrapper);
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String type = getHeader().getKey();
        // A collapsed header means delete mode is off, so this click turns it on.
        if (!getHeader().isExpanded()) {
            AnalyticsTracker.getInstance().logEvent(adapter.screenName, "click_delete");
            getHeader().setExpanded(true);

            for (ArchiveWrapper archiveWrapper : adapter.items) {
                if (archiveWrapper.getStatus().equals(ArchiveWrapper.Status.CARD) &&
                        archiveWrapper.getKey().equals(type)) {
                    ((ArchiveCardWrapper) archiveWrapper).setDeleteMode(true);
                }
            }

        } else {
            AnalyticsTracker.getInstance().logEvent(adapter.screenName, "confirm_delete_card");
            getHeader().setExpanded(false);

            // Read before the delete, while the last card still exists. Null when no card of this
            // type is stored.
            String lastId = adapter.cardsByType.get(type).size() == 0 ? null
                    : ((ArchiveCard) ((io.realm.OrderedRealmCollection) adapter.cardsByType.get(type))
                    .get(adapter.cardsByType.get(type).size() - 1)).getId();

            List<ArchiveCard> cardsToDelete = new ArrayList<>();
            // Delete the checked cards, keeping detached copies for the archive request
            adapter.realm.executeTransaction(realm -> {
                // Walks backward over the display list. Every card of this type leaves delete mode
                // whether or not it was checked.
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    ArchiveWrapper archiveWrapper = adapter.items.get(i);
                    if (archiveWrapper.getStatus().equals(ArchiveWrapper.Status.CARD) &&
                            archiveWrapper.getKey().equals(type)) {
                        ArchiveCardWrapper cardWrapper = (ArchiveCardWrapper) archiveWrapper;
                        boolean checked = cardWrapper.isSelected();
                        cardWrapper.setDeleteMode(false);
                        if (checked) {
                            // The copy is taken before deleteFromRealm because a deleted object
                            // can no longer be read.
                            cardsToDelete.add(realm.copyFromRealm(cardWrapper.getCard()));
                            cardWrapper.getCard().deleteFromRealm();
                        }
                    }
                }
                if (cardsToDelete.size() > 0) {
                    // Tells the cards listener to skip its refill for the change this delete
                    // causes.
                    adapter.loadingByType.put(type, true);
                }
            });
            if (cardsToDelete.size() > 0) {
                // Compares the stored count with the limit plus the number deleted. With a limit
                // of 6 and 2 deleted, 8 stored goes to archiveCards, while 7 goes to sendArchive
                // with the type and the earlier lastId.
                if ((adapter.cardsByType.get(type).size() >= (adapter.limitByType.get(type) + cardsToDelete.size()))) {
                    ArchiveManager.getInstance().archiveCards(cardsToDelete);
                } else {
                    ArchiveManager.getInstance().sendArchive(cardsToDelete, type, lastId);
                }
            }
        }
    }
}
