/*
 * Subscriber callback that casts each emitted value to Float and passes it, with its layout, to
 * RecycleFrameLayout.onRatingChanged.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

final class ScaleAction implements Action1 {
    public static Action1 create(RecycleFrameLayout layout) {
        return new ScaleAction(layout);
    }

    private final RecycleFrameLayout layout;

    private ScaleAction(RecycleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void call(Object data) {
        RecycleFrameLayout.onRatingChanged(layout, (Float)data);
    }
}
