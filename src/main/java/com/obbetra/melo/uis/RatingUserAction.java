/*
 * Subscriber callback that forwards each emitted RatingUser, together with the layout it was
 * created for, to RecycleFrameLayout.onUserAdded; elements of any other type fail the cast.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.RatingUser;

import rx.functions.Action1;

final class RatingUserAction implements Action1 {
    public static Action1 create(RecycleFrameLayout layout) {
        return new RatingUserAction(layout);
    }

    private final RecycleFrameLayout layout;

    private RatingUserAction(RecycleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void call(Object data) {
        RecycleFrameLayout.onUserAdded(layout, (RatingUser)data);
    }
}
