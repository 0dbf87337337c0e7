package com.obbetra.melo.utils.binding.listeners;

/**
 * The OnRatingChangedListener under the name the bindings hold their rating callbacks by.
 */
public interface RatingCallback extends OnRatingChangedListener {
}
