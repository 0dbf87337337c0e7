/*
 * Animator listener that, on every frame of the animation it is attached to, hands the
 * ValueAnimator to SmoothProgressBar.onProgressUpdate for the bar captured at creation.
 */
package com.obbetra.melo.uis;

import android.animation.ValueAnimator;

final class SmoothProgressTickListener implements ValueAnimator.AnimatorUpdateListener {
    public static ValueAnimator.AnimatorUpdateListener create(SmoothProgressBar bar) {
        return new SmoothProgressTickListener(bar);
    }

    private final SmoothProgressBar bar;

    private SmoothProgressTickListener(SmoothProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SmoothProgressBar.onProgressUpdate(bar, animation);
    }
}
