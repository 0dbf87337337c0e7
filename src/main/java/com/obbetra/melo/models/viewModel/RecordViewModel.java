/*
 * Drives a voice-recording screen that records a clip to a cache file, plays back either that clip
 * or the voice held in the model string, and uploads a finished recording. One tap handler
 * switches between starting recording, stopping it, starting playback and stopping it, based on
 * shared state flags. Rx subscriptions push the elapsed seconds into the bound duration property
 * once a second. The recorder or player signals completion through a publish subject, which resets
 * the playback state. On confirmation, the file is sent to the voice API and the matching Realm
 * user is updated with the result.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseVoice;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.TextInputFilters;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class RecordViewModel extends BaseViewModel<String> {
    /**
     * Static, so every instance shares one path. The constructor rebuilds it each time as the
     * app's external cache directory plus "/voice_record.m4a", and each new recording overwrites
     * that file.
     */
    private static String mFileName = null;

    AudioRecorderPlayer mVoiceUtil;
    /**
     * Passed to the player in startPlay. A true emission means playback ended, and the
     * constructor's subscriber then restores the idle playback state.
     */
    private PublishSubject<Boolean> mPlaySubject = PublishSubject.create();

    private Subscription mRecordSubscription;
    private Subscription mPlaySubscription;

    /**
     * Seconds shown in the UI. defaultDuration is the value it falls back to when recording or
     * playback stops, or when either fails.
     */
    private long duration;
    private long defaultDuration;

    private boolean isLoading;
    private boolean isRecording;
    private boolean isRecorded;
    private boolean isPlaying;

    /**
     * Re-entrancy guard for onClickRecord so that one tap is handled at a time.
     */
    private boolean onClickVoice;

    RecordViewModel(String model) {
        super(model);

        // Numbers passed to notifyPropertyChanged are data-binding property ids.
        mSubscriptionSet.add(mPlaySubject
                .subscribe((d) -> {
                    if (d) {
                        unsubscribePlay();
                        isPlaying = false;
                        notifyPropertyChanged(BR.playing);
                        duration = defaultDuration;
                        notifyPropertyChanged(BR.duration);
                    }
                })
        );

        mFileName = LLabApp.getInstance().getExternalCacheDir().getAbsolutePath();
        mFileName += "/voice_record.m4a";
    }

    /**
     * Sets both the fallback and the shown duration from the caller's value, so the stored clip
     * length is displayed before any playback.
     */
    public void updateViewModel(String model, long duration, View v) {
        super.updateViewModel(model, v);
        this.defaultDuration = duration;
        this.duration = this.defaultDuration;

        notifyPropertyChanged(BR.duration);
    }

    /**
     * True when the model already holds a voice string or a take has been recorded in this
     * session. This decides whether a tap plays or records.
     */
    public boolean isHaveVoice() {
        return !TextInputFilters.isNullOrEmpty(model) || isRecorded;
    }

    public boolean isRecorded() {
        return isRecorded;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public String getDuration() {
        // Formats as minutes and seconds with two digits each. For example, duration 75 gives
        // 75/60 = 1 and 75%60 = 15, which is "01:15".
        return String.format("%02d:%02d", (duration / 60), (duration % 60));
    }

    /**
     * Tap handler with four outcomes. With a voice present: stop recording, or toggle playback.
     * Without one: request the record permission and start, or stop. The guard flag is cleared at
     * the end even though the permission callback may start recording later.
     */
    public synchronized void onClickRecord() {
        if (onClickVoice)
            return;

        onClickVoice = true;
        if (isHaveVoice()) {
            Logger.logError("" + isRecording);
            if (isRecording) {
                AnalyticsTracker.getInstance().logEvent(mCategoryName, "stop_record");
                stopRecording(true);
            } else {
                if (!isPlaying) {
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "play_my_voice");
                    startPlay();
                } else {
                    stopPlaying();
                }
            }
        } else {
            if (!isRecording) {
                AnalyticsTracker.getInstance().logEvent(mCategoryName, "start_record");
                // Recording only begins if the permission observable emits true. Errors are logged
                // and passed to the shared network error handler.
                mVoiceUtil.requestRecordPermission().subscribe((d) -> {
                    if (d) {
                        startRecording();
                    }
                }, (e) -> {
                    Logger.logException(e);
                    NetworkErrorHandler.handleError(e);
                });
            } else {
                AnalyticsTracker.getInstance().logEvent(mCategoryName, "stop_record");
                stopRecording(true);
            }
        }
        onClickVoice = false;
    }


    /**
     * Asks for confirmation first. Only the OK button re-requests permission and starts a new
     * recording over the same file.
     */
    public void onClickRerecord(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, i) -> {
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "re_record_voice");
                    mVoiceUtil.requestRecordPermission().subscribe((d) -> {
                        if (d) {
                            startRecording();
                        }
                    }, (e) -> {
                        Logger.logException(e);
                        NetworkErrorHandler.handleError(e);
                    });
                });
        new AlertDialogBuilder(builder)
                .setTitleById(R.string.voice_rerecord_title)
                .setMessageById(R.string.voice_rerecord_message)
                .show();
    }

    /**
     * Emits a null User when nothing was recorded. Otherwise it uploads the recorded file behind a
     * progress dialog, writes the response fields onto the Realm user whose uid matches, and emits
     * a detached copy.
     */
    public Observable<User> confirm(Context context) {
        return Observable.just(isRecorded)
                .flatMap(d -> {
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "complete_voice_record");
                    if (!d) {
                        return Observable.just((User) null);
                    } else {
                        APIElement<ResponseVoice> APIElement = new APIElement<>(APIType.CREATE_VOICE);
                        APIElement.addFile(new File(mFileName));

                        return ProgressDialogUtils.withProgress(mAPIManager.execute(APIElement)
                                .flatMap((voiceSample) -> Observable.create(subscriber -> mRealm.executeTransactionAsync(realm -> {
                                    User user = realm.where(User.class).equalTo("uid", voiceSample.getUserId()).findFirst();
                                    if (ObjectUtils.isRealmObjectValid(user)) {
                                        user.setHasVoice(true);
                                        user.setVoiceUrl(voiceSample.getFile());
                                        user.setClientStatus(voiceSample.getClientStatus());
                                        user.setVoiceDuration((long) voiceSample.getDuration());
                                    }
                                    subscriber.onNext(realm.copyFromRealm(user));
                                }, () -> subscriber.onCompleted()))), context);
                    }
                });
    }

    /**
     * Marks recording as active and zeroes the counter before the recorder starts. The info
     * listener stops the recording when the recorder reports that its maximum duration was
     * reached.
     */
    private void startRecording() {
        mRecordSubscription = Observable.just(mVoiceUtil)
                .flatMap((t) -> {
                    isRecording = true;
                    notifyPropertyChanged(102);

                    duration = 0;
                    notifyPropertyChanged(BR.duration);

                    t.setOutputPath(mFileName);
                    return t.startRecording((m, w, e) -> {
                        if (w == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            stopRecording(true);
                        }
                    });
                })
                .flatMap(t -> Observable.interval(1, TimeUnit.SECONDS))
                .subscribe((t) -> {
                    // Interval ticks start at 0, so one is added. After the first second the
                    // display reads 1, which is "00:01".
                    duration = t + 1;
                    notifyPropertyChanged(BR.duration);
                }, (e) -> {
                    // On any failure, state goes back to not recording and the duration returns to
                    // its fallback value.
                    isRecording = false;
                    notifyPropertyChanged(102);

                    duration = defaultDuration;
                    notifyPropertyChanged(BR.duration);

                    Logger.logException(e);
                    NetworkErrorHandler.handleError(e);
                });
        mSubscriptionSet.add(mRecordSubscription);
    }

    private void stopRecording(boolean cancel) {
        // Keeps the take only if a recording was actually in progress. When idle, passing true
        // still just resets the recorder and clears flags.
        cancel = isRecording & cancel;
        unsubscribeRecord();
        mVoiceUtil.resetRecorder();

        if (cancel) {
            // Records that a take exists, so isHaveVoice becomes true and later taps play the
            // local file instead of recording.
            isRecorded = true;
            notifyPropertyChanged(BR.recording);

            mRealm.executeTransactionAsync(r -> {
                // Sets the sample flag on every stored VoiceSample in a background transaction.
                for (VoiceSample voiceSample : r.where(VoiceSample.class).findAll()) {
                    voiceSample.setIsSample(true);
                }
            });

            // The recorded length becomes the fallback duration shown after stop or when playback
            // ends.
            defaultDuration = duration;
        }

        isRecording = false;
        notifyPropertyChanged(102);

        unsubscribePlay();
    }

    /**
     * Shows loading and playing immediately. It plays the cache file if a take was recorded,
     * otherwise the model string. When the player observable emits, loading clears and a
     * one-second poll starts.
     */
    private void startPlay() {
        mPlaySubscription = Observable.just(isRecorded)
                .flatMap(b -> {
                    isLoading = true;
                    notifyPropertyChanged(BR.loading);
                    isPlaying = true;
                    notifyPropertyChanged(BR.playing);
                    Logger.logError("" + b);
                    return mVoiceUtil.play(b ? mFileName : model, mPlaySubject);
                })
                .flatMap(b -> {
                    isLoading = false;
                    notifyPropertyChanged(BR.loading);
                    return Observable.interval(1, TimeUnit.SECONDS);
                })
                .subscribe(a -> {
                    Logger.logError("" + a);
                    // Shows the player position rounded up to whole seconds. For example, 2500 ms
                    // gives 2500/1000 + 1 = 3.
                    duration = (mVoiceUtil.getCurrentPosition() / 1000) + 1;
                    notifyPropertyChanged(BR.duration);
                }, exception -> {
                    isLoading = false;
                    notifyPropertyChanged(BR.loading);
                    isPlaying = false;
                    notifyPropertyChanged(BR.playing);

                    Logger.logException(exception);
                    NetworkErrorHandler.handleError(exception);
                });
    }

    /**
     * Cancels the polling before stopping playback, then restores the fallback duration.
     */
    private void stopPlaying() {
        unsubscribePlay();

        mVoiceUtil.stopPlayback();
        isPlaying = false;
        notifyPropertyChanged(BR.playing);
        duration = defaultDuration;
        notifyPropertyChanged(BR.duration);
    }

    /**
     * Only cancels polling and clears loading. Callers reset isPlaying themselves.
     */
    private void unsubscribePlay() {
        if (mPlaySubscription != null) {
            mPlaySubscription.unsubscribe();
        }
        if (isLoading) {
            isLoading = false;
            notifyPropertyChanged(BR.loading);
        }
    }

    /**
     * Cancels the elapsed-time counter and clears the recording flag if it was set.
     */
    private void unsubscribeRecord() {
        if (mRecordSubscription != null) {
            mRecordSubscription.unsubscribe();
        }
        if (isRecording) {
            isRecording = false;
            notifyPropertyChanged(102);
        }
    }

    @Override
    public void onPause() {
        Logger.logError("onPause");
        unsubscribePlay();
        if (mVoiceUtil != null)
            mVoiceUtil.stopPlayback();
        stopRecording(true);
    }

    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        unsubscribePlay();
        unsubscribeRecord();
        if (mVoiceUtil != null)
            mVoiceUtil.release();

        super.onDestroy();
    }
}
