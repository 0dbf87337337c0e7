package com.obbetra.melo.uis.textviews;

/**
 * A Runnable, posted after the original text size was restored, that asks the auto-fit view for a
 * new layout.
 */
final class RestoreLayoutTask implements Runnable {

    private final AutoFitTextView view;

    private RestoreLayoutTask(AutoFitTextView view) {
        this.view = view;
    }

    public static Runnable create(AutoFitTextView view) {
        return new RestoreLayoutTask(view);
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
