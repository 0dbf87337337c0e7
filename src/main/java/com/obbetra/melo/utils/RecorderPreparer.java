/*
 * flatMap step of startRecording. It turns the configured recorder into an Observable built by
 * RecorderStartAction from the owner and that recorder, so preparing and starting wait until
 * subscription.
 */
package com.obbetra.melo.utils;

import android.media.MediaRecorder;

import rx.Observable;
import rx.functions.Func1;

final class RecorderPreparer implements Func1<MediaRecorder, Observable<MediaRecorder>> {
    private final AudioRecorderPlayer owner;

    private RecorderPreparer(AudioRecorderPlayer owner) {
        this.owner = owner;
    }

    public static Func1<MediaRecorder, Observable<MediaRecorder>> create(AudioRecorderPlayer owner) {
        return new RecorderPreparer(owner);
    }

    @Override
    public Observable<MediaRecorder> call(MediaRecorder mediaRecorder) {
        return Observable.create(RecorderStartAction.create(owner, mediaRecorder));
    }
}
