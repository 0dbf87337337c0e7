/*
 * Body of the playback Observable. On each subscription it ends the previous playback, installs
 * the new completion subject, then loads and starts the source on the owner's shared MediaPlayer.
 * It runs on the io scheduler set by AudioRecorderPlayer.play, after PlayerInitializer has built a
 * fresh player.
 */
package com.obbetra.melo.utils;

import android.media.MediaPlayer;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

final class PlaybackOnSubscribe implements Observable.OnSubscribe<MediaPlayer> {
    private final String source;
    private final AudioRecorderPlayer owner;
    private final PublishSubject subject;

    private PlaybackOnSubscribe(AudioRecorderPlayer owner, PublishSubject subject, String source) {
        this.owner = owner;
        this.subject = subject;
        this.source = source;
    }


    public static Observable.OnSubscribe<MediaPlayer> create(AudioRecorderPlayer owner, PublishSubject completionSubject, String source) {
        return new PlaybackOnSubscribe(owner, completionSubject, source);
    }

    @Override
    public void call(Subscriber<? super MediaPlayer> subscriber) {
        Logger.logError(Thread.currentThread().toString());
        // The old subject gets true first, so whoever was waiting on the previous playback is
        // released before the subject is replaced.
        if (owner.completionSubject != null) {
            owner.completionSubject.onNext(true);
            owner.completionSubject = null;
        }

        if (owner.mediaPlayer.isPlaying()) {
            owner.stopPlayback();
        }

        // The subject is installed before prepare. If preparing fails, it stays installed and is
        // not sent true.
        owner.completionSubject = subject;

        try {
            // reset puts the player in the idle state that setDataSource needs. prepare is
            // synchronous and blocks the io thread until the source is ready.
            owner.mediaPlayer.reset();
            owner.currentSource = source;
            owner.mediaPlayer.setDataSource(source);
            owner.mediaPlayer.prepare();
            // The completion listener is attached before start, so even a very short clip reports
            // its end.
            owner.mediaPlayer.setOnCompletionListener(PlayerCompletionListener.create(owner));
            owner.mediaPlayer.start();
        } catch (Exception e) {
            // Any failure from reset through start goes to onError. currentSource still names the
            // source that failed.
            subscriber.onError(e);
            return;
        }
        Logger.logError("" + subscriber.isUnsubscribed());
        // If the subscriber left during the blocking prepare, nothing is emitted, but playback
        // keeps running.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(owner.mediaPlayer);
            subscriber.onCompleted();
        }

    }
}
