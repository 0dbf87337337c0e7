/*
 * Subscriber callback that passes each emitted Long, together with its view, to
 * RatingLoadingView.updateTick; any other element type fails the cast.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

final class RatingLoadingAction implements Action1 {
    public static Action1 create(RatingLoadingView view) {
        return new RatingLoadingAction(view);
    }

    private final RatingLoadingView view;

    private RatingLoadingAction(RatingLoadingView view) {
        this.view = view;
    }

    @Override
    public void call(Object data) {
        RatingLoadingView.updateTick(view, (Long)data);
    }
}
