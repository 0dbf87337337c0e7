/*
 * Runnable that calls RecycleFrameLayout.onViewAnimatedOut with the layout and RatingView captured
 * at creation, so the call can be handed to code that accepts only a Runnable.
 */
package com.obbetra.melo.uis;

final class RatingViewRunnable implements Runnable {
    public static Runnable create(RecycleFrameLayout layout, RatingView view) {
        return new RatingViewRunnable(layout, view);
    }

    private final RecycleFrameLayout layout;
    private final RatingView view;

    private RatingViewRunnable(RecycleFrameLayout layout, RatingView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        RecycleFrameLayout.onViewAnimatedOut(layout, view);
    }
}
