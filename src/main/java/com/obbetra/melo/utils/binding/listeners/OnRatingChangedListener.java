package com.obbetra.melo.utils.binding.listeners;

import com.obbetra.melo.uis.MeloRatingBar;

/**
 * Rating change of a MeloRatingBar, bindable from layouts.
 */
public interface OnRatingChangedListener {

    void onRatingChanged(MeloRatingBar ratingBar, float rating, boolean fromUser);
}
