/*
 * Backs one rating card: it holds the rating value, lets the user report the shown RatingUser and
 * plays that user's voice clip with a seconds counter. updateViewModel replaces the
 * AudioRecorderPlayer for the card's activity, and onClickVoice toggles between startPlay and
 * stopPlaying. Playback chains live in mPlaySubscription, so unsubscribePlay, onPause and
 * onDestroy can cut them off. isPlaying, isLoading and duration are bound properties, and each
 * change is followed by notifyPropertyChanged.
 */
package com.obbetra.melo.models.viewModel;

import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ServiceLauncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.subjects.PublishSubject;

public class RatingViewModel extends BaseViewModel<RatingUser> {

    private float rating;
    /**
     * Recreated on every updateViewModel and null until the first call, which is why onPause and
     * onDestroy check it.
     */
    AudioRecorderPlayer mVoiceUtil;
    private ServiceLauncher mServiceUtil;
    /**
     * Holds only playback chains; it is cleared rather than unsubscribed, so it can take a new
     * chain on the next play.
     */
    private CompositeSubscription mPlaySubscription;
    private PublishSubject<Boolean> mPlaySubject;
    /**
     * Playback position in whole seconds.
     */
    private long duration;
    private boolean isPlaying;
    private boolean isLoading;

    public RatingViewModel(String categoryName) {
        super(categoryName);
        this.rating = 0;
        mServiceUtil = new ServiceLauncher();
        mPlaySubscription = new CompositeSubscription();
        mPlaySubject = PublishSubject.create();

        // Reset the playing state when the player signals through the subject
        mSubscriptionSet.add(mPlaySubject.subscribe(o -> {
            // Only a true value resets the state; false is ignored.
            Boolean hasError = (Boolean) o;
            if (hasError) {
                unsubscribePlay();
                isPlaying = false;
                notifyPropertyChanged(BR.playing);
                duration = 0;
                notifyPropertyChanged(BR.duration);
            }
        }));
    }

    @Override
    public void updateViewModel(RatingUser model, View view) {
        super.updateViewModel(model, view);
        // Stop and free the previous player before binding a new card, so its audio does not keep
        // playing.
        if (mVoiceUtil != null) {
            stopPlaying();
            mVoiceUtil.release();
        }
        // The view's context must be a BaseActivity; the player and its permission helper are both
        // built on that activity.
        mVoiceUtil = new AudioRecorderPlayer((BaseActivity) view.getContext(), new com.tbruyelle.rxpermissions.RxPermissions((BaseActivity) view.getContext()));
    }

    private void logEvent(int status) {
        Map<String, String> params = new HashMap<>();
        // status is 1 when the report is confirmed and 0 when it is cancelled.
        params.put("status", String.valueOf(status));
        AnalyticsTracker.getInstance().logEventWithParams(mCategoryName, "report_rating", params);
    }

    public void setRating(float rating) {
        this.rating = rating;
        notifyPropertyChanged(BR.rating);
    }

    public float getRating() {
        return rating;
    }

    @SuppressWarnings("unused")
    public void onReport(View view) {
        if (ObjectUtils.isRealmObjectValid(model)) {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_dot_rating");

            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext());
            // Confirming reports the user's id with source SCREEN and deletes the card's
            // RatingUser from the realm.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                logEvent(1);
                mServiceUtil.startReportService(view.getContext(), model.getId(), "SCREEN");
                mRealm.executeTransaction(r -> model.deleteFromRealm());
            })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> logEvent(0));

            new AlertDialogBuilder(builder)
                    .setMessageById(R.string.report_user_popup_message)
                    .create();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public String getDuration() {
        // Empty while loading, mm:ss while playing (duration 75 gives 01:15), and the voice label
        // otherwise.
        if (isLoading) {
            return "";
        } else {
            return isPlaying ? String.format("%02d:%02d", duration / 60, duration % 60) : LLabApp.getInstance().getString(R.string.voice);
        }
    }

    private void startPlay() {
        if (ObjectUtils.isRealmObjectValid(model)) {
            // Both flags are set before play is subscribed; play's first emission clears loading
            // and switches to a one-second interval that reads the player position in ms and
            // stores it as seconds. On error both flags are reset, and the error is logged and
            // passed to NetworkErrorHandler.
            mPlaySubscription.add(Observable.just((Object) null)
                    .flatMap(o -> {
                        isLoading = true;
                        notifyPropertyChanged(BR.loading);

                        isPlaying = true;
                        notifyPropertyChanged(BR.playing);
                        // The player receives mPlaySubject, whose true values the constructor's
                        // subscriber turns into a reset.
                        return mVoiceUtil.play(model.getUser().getVoiceUrl(), mPlaySubject);
                    })
                    .flatMap(o -> {
                        isLoading = false;
                        notifyPropertyChanged(BR.loading);

                        return Observable.interval(1L, TimeUnit.SECONDS);
                    })
                    .subscribe(l -> {
                        Logger.logError(l + "");
                        duration = mVoiceUtil.getCurrentPosition() / 1000;
                        notifyPropertyChanged(BR.duration);
                    }, e -> {
                        isLoading = false;
                        notifyPropertyChanged(BR.loading);

                        isPlaying = false;
                        notifyPropertyChanged(BR.playing);
                        Logger.logException((Throwable) e);
                        NetworkErrorHandler.handleError((Throwable) e);
                    }));
        }
    }

    private void stopPlaying() {
        // Unsubscribing first stops the interval, so duration is not updated again after it is
        // zeroed.
        unsubscribePlay();
        mVoiceUtil.stopPlayback();

        isPlaying = false;
        notifyPropertyChanged(BR.playing);
        duration = 0;
        notifyPropertyChanged(BR.duration);
    }

    @SuppressWarnings("unused")
    public void onClickVoice(View view) {
        if (ObjectUtils.isRealmObjectValid(model)) {
            // Looks up the signed-in user's own User record; only a user who has a voice can play
            // others, otherwise a dialog is shown.
            User user = mRealm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
            if (ObjectUtils.isRealmObjectValid(user)) {
                if (user.isHasVoice()) {
                    if (!isPlaying) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "play_other_voice");
                        startPlay();
                    } else {
                        stopPlaying();
                    }
                } else {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext());
                    builder.setPositiveButton(R.string.okay, null);
                    new AlertDialogBuilder(builder)
                            .setMessageById(R.string.voice_hearable_after_record)
                            .create();
                }
            }
        }
    }

    private void unsubscribePlay() {
        if (mPlaySubscription != null) {
            mPlaySubscription.clear();
        }

        // Clearing can cut a chain between its two steps, so loading is reset here as well.
        if (isLoading) {
            isLoading = false;
            notifyPropertyChanged(BR.loading);
        }
    }

    @Override
    public void onPause() {
        // Stops playback without resetting isPlaying or duration.
        unsubscribePlay();
        if (mVoiceUtil != null) {
            mVoiceUtil.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // The playback chain is cleared before the player is released and the base cleanup runs.
        unsubscribePlay();
        if (mVoiceUtil != null) {
            mVoiceUtil.release();
        }
        super.onDestroy();
    }
}
