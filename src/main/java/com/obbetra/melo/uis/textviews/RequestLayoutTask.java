/*
 * A Runnable, posted after the text was shrunk, that asks the auto-fit view for a new layout so
 * the new size gets measured.
 */
package com.obbetra.melo.uis.textviews;

final class RequestLayoutTask implements Runnable {

    private final AutoFitTextView view;

    private RequestLayoutTask(AutoFitTextView view) {
        this.view = view;
    }

    public static Runnable create(AutoFitTextView view) {
        return new RequestLayoutTask(view);
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
