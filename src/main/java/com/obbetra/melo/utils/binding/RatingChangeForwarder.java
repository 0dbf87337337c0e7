/*
 * Adapts MeloRatingBar's change callback to the binding-level OnRatingChangedListener. It forwards
 * the view, the new rating and the from-user flag unchanged. setOnRatingChange creates it through
 * createListener.
 */
package com.obbetra.melo.utils.binding;

import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.utils.binding.listeners.OnRatingChangedListener;

final class RatingChangeForwarder implements MeloRatingBar.OnRatingBarChangeListener {
    private final OnRatingChangedListener callback;

    private RatingChangeForwarder(OnRatingChangedListener callback) {
        this.callback = callback;
    }

    public static MeloRatingBar.OnRatingBarChangeListener createListener(OnRatingChangedListener callback) {
        return new RatingChangeForwarder(callback);
    }

    @Override
    public void onRatingChanged(MeloRatingBar view, float v, boolean isFromUser) {
        callback.onRatingChanged(view, v, isFromUser);
    }
}
