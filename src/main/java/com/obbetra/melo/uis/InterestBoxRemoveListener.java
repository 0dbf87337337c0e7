/*
 * Click listener that removes the clicked view from the InterestView it was created with.
 */
package com.obbetra.melo.uis;

import android.view.View;

final class InterestBoxRemoveListener implements View.OnClickListener {
    public static View.OnClickListener create(InterestView view) {
        return new InterestBoxRemoveListener(view);
    }

    private final InterestView view;

    private InterestBoxRemoveListener(InterestView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the container, and the argument is the clicked child being removed.
        this.view.removeView(view);
    }
}
