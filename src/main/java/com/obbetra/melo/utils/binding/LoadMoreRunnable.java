/*
 * Defers a load-more request: when posted to a view, it later calls the given ItemActions'
 * onPrimaryAction from the view's message queue.
 */
package com.obbetra.melo.utils.binding;

import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

final class LoadMoreRunnable implements Runnable {
    private final ItemActions itemActions;

    private LoadMoreRunnable(ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    public static Runnable create(ItemActions itemActions) {
        return new LoadMoreRunnable(itemActions);
    }

    @Override
    public void run() {
        itemActions.onPrimaryAction();
    }
}
