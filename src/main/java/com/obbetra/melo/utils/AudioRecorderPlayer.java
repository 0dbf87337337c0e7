/*
 * Records microphone audio to a file and plays audio files back, using package-visible fields that
 * the helper functions here read and write. startRecording stops any running playback, then
 * configures, prepares and starts the single MediaRecorder. play does nothing while a recording is
 * running. Otherwise it builds a fresh MediaPlayer and starts it on the io scheduler, and the
 * player is delivered on the main thread. The completion subject gets true once, when playback
 * ends, is stopped or is replaced by a newer play. release frees both media objects and sets them
 * to null.
 */
package com.obbetra.melo.utils;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AudioRecorderPlayer {
    /**
     * This permission list goes to RxPermissions when RECORD_AUDIO is not yet granted.
     */
    static String[] recordAudioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Holds the path of the current playback. stopPlayback clears it, and getPlayingSource returns
     * it only while the player is playing.
     */
    String currentSource;
    MediaPlayer mediaPlayer;
    /**
     * At most one subject is held at a time. Each one is sent true once and then dropped.
     */
    PublishSubject<Boolean> completionSubject;
    final RxPermissions permissions;
    private final BaseActivity activity;
    private MediaRecorder recorder;
    private String outputPath;
    /**
     * Becomes true when the recorder starts successfully and becomes false again in resetRecorder.
     * While it is true, play emits nothing.
     */
    boolean recording;


    public AudioRecorderPlayer(BaseActivity activity, RxPermissions permissions) {
        this.activity = activity;
        this.permissions = permissions;
        // One recorder is created here and reused. resetRecorder returns it to its initial state
        // so it can be configured again.
        recorder = new MediaRecorder();
    }

    public void setOutputPath(String filePath) {
        outputPath = filePath;
    }

    /**
     * The order of these calls follows MediaRecorder's state machine: the source comes before the
     * format, and the format comes before the file and encoder. The recorder must be in its
     * initial state, so after an earlier recording resetRecorder has to run first. Recording stops
     * by itself after kMaxDuration, and the listener is then told the maximum duration was
     * reached.
     */
    final MediaRecorder configureRecorder(MediaRecorder.OnInfoListener listener) {
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setMaxDuration(kMaxDuration);
        recorder.setOnInfoListener(listener);
        return recorder;
    }

    /**
     * Emits true at once if RECORD_AUDIO is already granted. Otherwise it emits the result of the
     * permission prompt.
     */
    public Observable<Boolean> requestRecordPermission() {
        return Observable.just(activity).flatMap(RecordingPermissionRequester.create(this));
    }

    public Observable<MediaRecorder> startRecording(MediaRecorder.OnInfoListener listener) {
        // No scheduler is set, so everything runs on the subscribing thread in this order: stop
        // playback, configure, then prepare and start.
        return Observable.just(listener).map(RecordingStarter.create(this)).flatMap(RecorderPreparer.create(this));
    }

    // Prepares and starts the recorder, then emits it to the subscriber.
    static void prepareAndStartRecorder(AudioRecorderPlayer owner, MediaRecorder mediaRecorder, Subscriber subscriber) {
        try {
            // If prepare fails, the error goes to onError and recording stays false.
            mediaRecorder.prepare();
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }
        mediaRecorder.start();
        // The flag is set only after start returns. From this point on, play's guard blocks
        // playback.
        owner.recording = true;
        subscriber.onNext(mediaRecorder);
        subscriber.onCompleted();
    }

    public void resetRecorder() {
        try {
            recorder.reset();
            // recording is cleared only if reset succeeds. If reset throws, the flag stays true
            // and play keeps emitting nothing.
            recording = false;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public int getCurrentPosition() {
        int position = 0;
        try {
            // Returns 0 when there is no player, when it is paused or stopped, or when the call
            // throws.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                position = mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return position;
    }

    public int getDuration() {
        int duration = 0;
        try {
            // Uses the same rule as getCurrentPosition: the value is 0 unless the player is
            // playing right now.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                duration = mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return duration;
    }

    public Observable<MediaPlayer> play(String path, final PublishSubject<Boolean> subject) {
        // While recording, a path is dropped and the stream completes empty. Creating, preparing
        // and starting the player happen on the io scheduler.
        return Observable.just(path).filter(RecordingGuard.create(this)).map(PlayerInitializer.create(this)).flatMap(PlaybackStarter.create(this, subject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
    }

    // Signals completion of the current playback to the waiting subject.
    static void onPlaybackCompleted(AudioRecorderPlayer owner, MediaPlayer player) {
        // The null check means the signal fires at most once per subject, even if stopPlayback has
        // already sent it.
        if (owner.completionSubject != null) {
            owner.completionSubject.onNext(true);
            owner.completionSubject = null;
        }
    }

    public void stopPlayback() {
        try {
            // The subject gets true here as well as on natural completion, so a listener cannot
            // tell a stop from an end.
            if (completionSubject != null) {
                completionSubject.onNext(true);
                completionSubject = null;
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                // reset leaves the player idle. The player is kept, not released.
                mediaPlayer.reset();
                currentSource = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setCompletionSubject(PublishSubject<Boolean> completionSubject) {
        // Replaces the subject without sending true to the previous one.
        this.completionSubject = completionSubject;
    }

    public String getPlayingSource() {
        return (mediaPlayer != null && mediaPlayer.isPlaying() && !TextInputFilters.isNullOrEmpty(currentSource)) ? currentSource : null;
    }

    /**
     * Each media object is released and then set to null, so a second call does nothing.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release(); // Cleanup.
            mediaPlayer = null;
        }

        if (recorder != null) {
            recorder.release(); // Cleanup.
            recorder = null;
        }
    }

    /**
     * The longest recording allowed, in milliseconds (60 seconds).
     */
    private static final int kMaxDuration = 60000;
}
