/*
 * Runs when the swap animation ends and reports the dragged view and the drop target, in that
 * order, to the owner's listener. The listener field is read at run time, so a null listener makes
 * the run a no-op.
 */
package com.obbetra.melo.uis.drag;

import android.support.annotation.NonNull;
import android.view.View;

final class SwapEndAction implements Runnable {
    private final DragSwapListener owner;
    private final View view;
    private final View otherView;

    private SwapEndAction(DragSwapListener owner, @NonNull final View view, @NonNull final View otherView) {
        this.owner = owner;
        this.view = view;
        this.otherView = otherView;
    }

    public static Runnable create(
            DragSwapListener owner,
            @NonNull final View view, @NonNull final View otherView) {
        return new SwapEndAction(owner, view, otherView);
    }

    @Override
    public void run() {
        if(owner.listener != null) owner.listener.onSwitch(view, otherView);
    }
}
