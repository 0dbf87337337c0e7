/*
 * Animator listener that, on every frame of the animation it is attached to, hands the
 * ValueAnimator to SmoothProgressBar.onSecondaryProgressUpdate for the bar captured at creation.
 */
package com.obbetra.melo.uis;

import android.animation.ValueAnimator;

final class SmoothProgressFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public static ValueAnimator.AnimatorUpdateListener create(SmoothProgressBar bar) {
        return new SmoothProgressFrameListener(bar);
    }

    private final SmoothProgressBar bar;

    private SmoothProgressFrameListener(SmoothProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SmoothProgressBar.onSecondaryProgressUpdate(bar, animation);
    }
}
