/*
 * map step of play. It discards any previous player and gives the owner a new MediaPlayer, then
 * passes the path on unchanged.
 */
package com.obbetra.melo.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;

import rx.functions.Func1;

final class PlayerInitializer implements Func1<String, String>
{
    private final AudioRecorderPlayer owner;

    private PlayerInitializer(AudioRecorderPlayer owner)
    {
        this.owner = owner;
    }

    public static Func1<String, String> create(AudioRecorderPlayer owner)
    {
        return new PlayerInitializer(owner);
    }

    @Override
    public String call(String path)
    {
        if (owner.mediaPlayer != null)
        {
            // The released player is dropped, so nothing later calls into it.
            owner.mediaPlayer.release(); // Cleanup.
            owner.mediaPlayer = null;
        }

        owner.mediaPlayer = new MediaPlayer();

        // setAudioAttributes exists from API 21 onward. Older devices keep the player's default
        // audio settings.
        if (Build.VERSION.SDK_INT >= 21)
        {
            owner.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }

        // Logs the current thread at error level, which shows whether this step runs on the io
        // scheduler.
        Logger.logError(Thread.currentThread().toString());

        return path;
    }
}
