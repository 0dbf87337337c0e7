package com.obbetra.melo.uis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * A progress bar that smoothly animates the progress state and the
 * secondary progress state.
 */
public class SmoothProgressBar extends ProgressBar {

    /**
     * Default animation length in milliseconds, used by every later animation.
     */
    private int duration = 500;
    private ValueAnimator progressAnimator;
    private ValueAnimator secondaryAnimator;

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
    }

    /**
     * Set the animation duration.
     *
     * @param duration The length of the animation, in milliseconds.
     */
    public void setDuration(int duration) {
        // Zero also stops running animations; later calls start animators lasting 0 ms.
        if(duration == 0) {
            if(progressAnimator != null)
                progressAnimator.cancel();
            if(secondaryAnimator != null)
                secondaryAnimator.cancel();
        }
        this.duration = duration;
    }

    /**
     * Animates the progress from the given value up to max, over the part of the
     * duration that is left for that value.
     *
     * @param progress The value to start the animation from.
     * @param max The value to end the animation at.
     */
    public synchronized void animateProgress(int progress, int max) {
        if(progressAnimator != null) {
            progressAnimator.cancel();
        }

        // Time already used up at this progress: duration 500, progress 30 and max 100 give 150,
        // so 30 to 100 runs for 350 ms. A max of 0 or less uses the full duration.
        int cancel_duration = max <= 0 ? 0 : duration * progress / max;
        if(cancel_duration < 0)
            cancel_duration = 0;

        // animateProgress and setProgress share this animator; whichever creates it attaches its
        // listener, and both listeners end in applyProgress.
        if(progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(progress, max);
            progressAnimator.setDuration(duration - cancel_duration);
            progressAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            progressAnimator.addUpdateListener(SmoothProgressScaleListener.create(this));
        } else {
            progressAnimator.setDuration(duration - cancel_duration);
            progressAnimator.setIntValues(progress, max);
        }

        progressAnimator.start();
    }

    static void onAnimateProgressUpdate(SmoothProgressBar bar, ValueAnimator animator) {
        bar.applyProgress(((Integer) animator.getAnimatedValue()).intValue());
    }

    /**
     * Animates from the current progress to the target over the full duration.
     */
    @Override
    public synchronized void setProgress(int progress) {
        if(progressAnimator != null) {
            progressAnimator.cancel();
        }

        if(progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            progressAnimator.addUpdateListener(SmoothProgressTickListener.create(this));
        } else {
            progressAnimator.setDuration(duration);
            progressAnimator.setIntValues(getProgress(), progress);
        }

        progressAnimator.start();
    }

    static void onProgressUpdate(SmoothProgressBar bar, ValueAnimator animator) {
        bar.applyProgress(((Integer) animator.getAnimatedValue()).intValue());
    }

    /**
     * Set the secondary progress to a specific value, the bar will smoothly animate until
     * that value.
     *
     * @param secondaryProgress The value to set the secondary progress to.
     */
    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        // Starts from the secondary value currently shown, so a change mid-animation continues
        // from there.
        if(secondaryAnimator != null) {
            secondaryAnimator.cancel();
        }

        if(secondaryAnimator == null) {
            secondaryAnimator = ValueAnimator.ofInt(getSecondaryProgress(), secondaryProgress);
            secondaryAnimator.setDuration(duration);
            secondaryAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            secondaryAnimator.addUpdateListener(SmoothProgressFrameListener.create(this));
        } else {
            secondaryAnimator.setDuration(duration);
            secondaryAnimator.setIntValues(getSecondaryProgress(), secondaryProgress);
        }

        secondaryAnimator.start();
    }

    static void onSecondaryProgressUpdate(SmoothProgressBar bar, ValueAnimator animator) {
        bar.applySecondaryProgress((Integer) animator.getAnimatedValue());
    }

    /**
     * Drops both animators after cancelling them; the next call builds them again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(progressAnimator != null)
            progressAnimator.cancel();
        progressAnimator = null;

        if(secondaryAnimator != null)
            secondaryAnimator.cancel();
        secondaryAnimator = null;
    }

    // sets the progress directly, without animating
    private void applyProgress(int progress) {
        // Calls the superclass directly; going through the override would start a new animation on
        // every frame.
        super.setProgress(progress);
    }

    // sets the secondary progress directly, without animating
    private void applySecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
    }
}
