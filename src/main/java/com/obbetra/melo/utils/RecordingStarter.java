/*
 * map step of startRecording. It stops any playback that is running, then returns the owner's
 * recorder configured with the given info listener.
 */
package com.obbetra.melo.utils;

import android.media.MediaRecorder;

import rx.functions.Func1;

final class RecordingStarter implements Func1<MediaRecorder.OnInfoListener, MediaRecorder> {
    private final AudioRecorderPlayer owner;

    private RecordingStarter(AudioRecorderPlayer owner) {
        this.owner = owner;
    }

    public static Func1<MediaRecorder.OnInfoListener, MediaRecorder> create(AudioRecorderPlayer owner) {
        return new RecordingStarter(owner);
    }

    @Override
    public MediaRecorder call(MediaRecorder.OnInfoListener onInfoListener) {
        // The null check covers the case where play was never called and no player exists yet.
        if (owner.mediaPlayer != null && owner.mediaPlayer.isPlaying()) {
            owner.stopPlayback();
        }
        return owner.configureRecorder(onInfoListener);
    }
}
