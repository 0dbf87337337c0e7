/*
 * Passes bound values to the rating bar and the smooth progress bar. It also hands the recycle
 * frame layout its three PublishSubjects as they are.
 */
package com.obbetra.melo.utils.binding;

import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.uis.RecycleFrameLayout;
import com.obbetra.melo.uis.SmoothProgressBar;

import rx.subjects.PublishSubject;

public class ProgressBindings {

    /**
     * Setting the flag makes the bar read-only. Clearing it also resets the rating to 0, so the
     * user starts from an empty bar.
     */
    public static void setRatingIndicator(MeloRatingBar ratingBar, boolean isSet) {
        if (isSet)
            ratingBar.setIsIndicator(true);
        else {
            ratingBar.setRating(0);
            ratingBar.setIsIndicator(false);
        }
    }

    public static void setMax(SmoothProgressBar progressBar, int max) {
        progressBar.setMax(max);
    }

    /**
     * Both ends are truncated to ints, so a range of 2.9 to 7.5 animates from 2 to 7.
     */
    public static void setProgressRange(SmoothProgressBar progressBar, float fromProgress, float toProgress) {
        progressBar.animateProgress((int) fromProgress, (int) toProgress);
    }

    public static void setProgress(SmoothProgressBar progressBar, float progressValue) {
        progressBar.setProgress((int) progressValue);
    }

    public static void setDuration(SmoothProgressBar progressBar, int duration) {
        progressBar.setDuration(duration);
    }

    public static void setUserAddSubject(RecycleFrameLayout view, PublishSubject<RatingUser> userAddSubject) {
        view.setUserAddSubject(userAddSubject);
    }

    public static void setUserRemoveSubject(RecycleFrameLayout view, PublishSubject<Integer> userRemoveSubject) {
        view.setUserRemoveSubject(userRemoveSubject);
    }

    public static void setRatingSubject(RecycleFrameLayout view, PublishSubject<Float> ratingSubject) {
        view.setRatingSubject(ratingSubject);
    }
}
