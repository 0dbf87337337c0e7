/*
 * On subscribe, hands the subscriber to AudioRecorderPlayer.prepareAndStartRecorder along with the
 * controller and MediaRecorder captured at creation, so recording is prepared and started once per
 * subscription.
 */
package com.obbetra.melo.utils;

import android.media.MediaRecorder;

import rx.Observable;
import rx.Subscriber;

final class RecorderStartAction implements Observable.OnSubscribe {
    private final AudioRecorderPlayer controller;
    private final MediaRecorder recorder;

    private RecorderStartAction(AudioRecorderPlayer controller, MediaRecorder recorder) {
        this.controller = controller;
        this.recorder = recorder;
    }

    public static Observable.OnSubscribe create(AudioRecorderPlayer controller, MediaRecorder recorder) {
        return new RecorderStartAction(controller, recorder);
    }

    @Override
    public void call(Object o) {
        AudioRecorderPlayer.prepareAndStartRecorder(controller, recorder, (Subscriber) o);
    }
}
