/*
 * Subscriber callback that casts each emitted value to Integer and hands it, together with its
 * RecycleFrameLayout, to RecycleFrameLayout.onUserRemoved.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

final class ProgressAction implements Action1 {
    public static Action1 create(RecycleFrameLayout layout) {
        return new ProgressAction(layout);
    }

    private final RecycleFrameLayout layout;

    private ProgressAction(RecycleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void call(Object data) {
        RecycleFrameLayout.onUserRemoved(layout, (Integer)data);
    }
}
