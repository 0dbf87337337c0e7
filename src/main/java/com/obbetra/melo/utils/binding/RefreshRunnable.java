/*
 * Defers a refresh request: when posted to a view, it later calls the given ItemActions'
 * onSecondaryAction from the view's message queue.
 */
package com.obbetra.melo.utils.binding;

import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

final class RefreshRunnable implements Runnable {
    private final ItemActions itemActions;

    private RefreshRunnable(ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    public static Runnable create(ItemActions itemActions) {
        return new RefreshRunnable(itemActions);
    }

    @Override
    public void run() {
        itemActions.onSecondaryAction();
    }
}
