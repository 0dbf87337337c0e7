/*
 * flatMap step of play. It wraps each path in a deferred Observable built on PlaybackOnSubscribe,
 * so the player work happens only on subscription, on the scheduler chosen by play. The completion
 * subject passed to play is carried along unchanged.
 */
package com.obbetra.melo.utils;

import android.media.MediaPlayer;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

final class PlaybackStarter implements Func1<String, Observable<MediaPlayer>> {
    private final AudioRecorderPlayer owner;
    private final PublishSubject completionSubject;

    private PlaybackStarter(AudioRecorderPlayer owner, PublishSubject completionSubject) {
        this.owner = owner;
        this.completionSubject = completionSubject;
    }

    public static Func1<String, Observable<MediaPlayer>> create(AudioRecorderPlayer owner, PublishSubject completionSubject) {
        return new PlaybackStarter(owner, completionSubject);
    }

    @Override
    public Observable<MediaPlayer> call(String source) {
        return Observable.create(PlaybackOnSubscribe.create(owner, completionSubject, source));
    }
}
