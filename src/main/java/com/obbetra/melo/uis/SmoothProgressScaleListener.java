/*
 * Animator listener that, on every frame of the animation it is attached to, hands the
 * ValueAnimator to SmoothProgressBar.onAnimateProgressUpdate for the bar captured at creation.
 */
package com.obbetra.melo.uis;

import android.animation.ValueAnimator;

final class SmoothProgressScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public static ValueAnimator.AnimatorUpdateListener create(SmoothProgressBar bar) {
        return new SmoothProgressScaleListener(bar);
    }

    private final SmoothProgressBar bar;

    private SmoothProgressScaleListener(SmoothProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SmoothProgressBar.onAnimateProgressUpdate(bar, animation);
    }
}
