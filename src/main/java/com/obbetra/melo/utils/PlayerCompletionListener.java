/*
 * Forwards MediaPlayer completion to AudioRecorderPlayer.onPlaybackCompleted together with the
 * controller it was created for, so the static handler knows which instance finished.
 */
package com.obbetra.melo.utils;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioRecorderPlayer controller;

    private PlayerCompletionListener(AudioRecorderPlayer controller) {
        this.controller = controller;
    }

    public static MediaPlayer.OnCompletionListener create(AudioRecorderPlayer controller) {
        return new PlayerCompletionListener(controller);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioRecorderPlayer.onPlaybackCompleted(controller, mp);
    }
}
