/*
 * When updateCards lets a non-empty section through HasCardsFilter, this action redraws that
 * section by calling refreshItems for its type. The emitted value itself is ignored.
 */
package com.obbetra.melo.recyclerviews.adapters;

import rx.functions.Action1;

final class ClearCardsAction implements Action1 {

    private final ArchiveAdapter adapter;

    private final String type;

    private ClearCardsAction(ArchiveAdapter adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    public static Action1 create(ArchiveAdapter adapter, String type) {
        return new ClearCardsAction(adapter, type);
    }

    @Override
    public void call(Object o) {
        adapter.refreshItems(type);
    }

}
