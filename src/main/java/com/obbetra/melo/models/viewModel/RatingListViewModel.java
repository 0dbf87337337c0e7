/*
 * Drives a list of users to rate and a cooldown countdown. updateViewModel publishes each loaded
 * user through the add subject and watches the current user's RatingResetTime rows; a reset time
 * still in the future becomes nextActiveTime and starts a one-second CountDownTimer whose text
 * getResetAsString exposes. A user's rating in onRatingChanged rates the first user in the model,
 * starts the rating service and emits the value, then deletes that user from the realm a second
 * later. onPause, onResume and onDestroy cancel or rebuild the timer around the screen's
 * lifecycle.
 */
package com.obbetra.melo.models.viewModel;

import android.os.CountDownTimer;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.models.RatingResetTime;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ServiceLauncher;

import io.realm.RealmResults;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RatingListViewModel extends BaseViewModel<RealmResults<RatingUser>> {

    /**
     * Emits every user of each model passed to updateViewModel, in result order; observers receive
     * the full list again on each call.
     */
    private PublishSubject<RatingUser> userAddSubject;
    private PublishSubject<Integer> userRemoveSubject;
    /**
     * Carries the rating value each time a user-initiated rating is accepted.
     */
    private PublishSubject<Float> ratingSubject;
    /**
     * Blocks a second rating; it is changed only through setOnRating, which ignores the change
     * while the model is empty.
     */
    private boolean onRating;
    /**
     * Time at which rating opens again; non-null means limited (isLimited). It is cleared when the
     * timer finishes or a reset time already in the past arrives.
     */
    private Date nextActiveTime;
    /**
     * onTimerStop does not null this, so a cancelled timer stays non-null and onResume can tell
     * that a countdown was running.
     */
    private CountDownTimer mTimer;
    private String resetAsString;
    private boolean isEmptyRatee;
    private rx.Subscription mResetTimeSubscription;

    RatingListViewModel(String categoryName) {
        super(categoryName);
        userAddSubject = PublishSubject.create();
        userRemoveSubject = PublishSubject.create();
        ratingSubject = PublishSubject.create();
    }

    @Override
    public void updateViewModel(RealmResults<RatingUser> model, View view) {
        super.updateViewModel(model, view);
        for (RatingUser user : model) {
            userAddSubject.onNext(user);
        }

        // Drop the previous reset-time query from the set before replacing it, so repeated
        // updateViewModel calls leave only one query in the set.
        if (mResetTimeSubscription != null) {
            mSubscriptionSet.remove(mResetTimeSubscription);
        }
        // findAllAsync emits before its query has finished, hence the isLoaded filter; loaded
        // results are then flattened into single rows. When several rows arrive, the last one
        // handled decides nextActiveTime.
        mResetTimeSubscription = mRealm.where(RatingResetTime.class)
                .equalTo("userId", AppPreferences.getUserId())
                .findAllAsync()
                .asObservable()
                .filter(o -> ((RealmResults) o).isLoaded())
                .flatMap(o -> Observable.from((Iterable) o))
                .subscribe(o -> {
                    RatingResetTime resetTime = (RatingResetTime) o;
                    // A reset time equal to or later than now keeps the limit; one already in the
                    // past clears it.
                    if (ObjectUtils.isRealmObjectValid(resetTime) && !resetTime.getActiveTime().before(DateUtils.getUtcNow())) {
                        nextActiveTime = resetTime.getActiveTime();
                        setTimer();
                    } else {
                        nextActiveTime = null;
                    }
                    notifyPropertyChanged(56);
                });
        mSubscriptionSet.add(mResetTimeSubscription);
    }

    public PublishSubject<RatingUser> getUserAddSubject() {
        return userAddSubject;
    }

    public PublishSubject<Integer> getUserRemoveSubject() {
        return userRemoveSubject;
    }

    public PublishSubject<Float> getRatingSubject() {
        return ratingSubject;
    }

    public boolean getOnRating() {
        return onRating;
    }

    public void setOnRating(boolean onRating) {
        if (!ObjectUtils.isCollectionEmpty(model)) {
            this.onRating = onRating;
            notifyPropertyChanged(82);
        }
    }

    @SuppressWarnings("unused")
    public synchronized void onRatingChanged(MeloRatingBar ratingBar, float rating, boolean fromUser) {
        // Changes not made by the user, and any rating while one is already in progress, are
        // ignored.
        if (!onRating && fromUser) {
            setOnRating(true);
            Logger.logError("sendRate");
            // The first user in the results is always the one being rated.
            RatingUser ratedUser = model.get(0);
            ServiceLauncher.startRatingService(ratingBar.getContext(), ratedUser.getId(), rating);
            ratingSubject.onNext(rating);

            AnalyticsTracker.getInstance().logEvent(mCategoryName, "give_score_rating");

            // After a short delay, remove the rated user from the realm
            mSubscriptionSet.add(rx.Single.just((Object) null)
                    .delay(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(o -> ratedUser)
                    .subscribe(o -> {
                        // The 1000 ms delay runs off the main thread; observeOn brings the delete
                        // back to the main thread, and the validity check skips a user already
                        // removed in the meantime.
                        RatingUser ratingUser = (RatingUser) o;
                        if (ObjectUtils.isRealmObjectValid(ratingUser)) {
                            mRealm.executeTransaction(r -> ratingUser.deleteFromRealm());
                        }
                    })
            );
        }
    }

    public void setIsEmptyRatee(boolean isEmptyRatee) {
        // Notifies only on an actual change, so repeated calls with the same value do not rebind.
        if (this.isEmptyRatee != isEmptyRatee) {
            this.isEmptyRatee = isEmptyRatee;
            notifyPropertyChanged(BR.emptyRatee);
        }
    }

    public boolean isEmptyRatee() {
        return isEmptyRatee;
    }

    @SuppressWarnings("unused")
    public boolean isLimited() {
        return nextActiveTime != null;
    }

    @SuppressWarnings("unused")
    public void onClickSubscribe(View view) {
        ActivityNavigator.getInstance().checkPlayServices(view.getContext());
    }

    @SuppressWarnings("unused")
    public String getResetAsString() {
        return resetAsString;
    }

    /**
     * Cancels any earlier timer first so only one countdown ticks; its length is nextActiveTime
     * minus the current UTC time in ms, with a tick every second.
     */
    private void setTimer() {
        if (nextActiveTime != null) {
            onTimerStop();
            Logger.logError(nextActiveTime.getTime() + " " + DateUtils.getUtcNow().getTime());
            mTimer = new CountDownTimer(nextActiveTime.getTime() - DateUtils.getUtcNow().getTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 3,725,400 ms left is 3725 s; 3725 / 3600 = 1, 3725 % 3600 / 60 = 2
                    // and 3725 % 60 = 5, giving 01:02:05.
                    long second = millisUntilFinished / 1000;
                    resetAsString = String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
                    notifyPropertyChanged(105);
                }

                @Override
                public void onFinish() {
                    // Nulling mTimer keeps onResume from restarting a countdown that has already
                    // finished.
                    nextActiveTime = null;
                    notifyPropertyChanged(56);
                    mTimer = null;
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onTimerStop();
    }

    /**
     * Exceptions from cancel are swallowed so pause and destroy carry on.
     */
    private void onTimerStop() {
        if (mTimer != null) {
            try {
                mTimer.cancel();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null mTimer here means onPause cancelled a countdown; setTimer rebuilds it from
        // the time now left until nextActiveTime.
        if (mTimer != null) {
            setTimer();
        }
    }

    @Override
    public void onDestroy() {
        onTimerStop();
        super.onDestroy();
    }
}
