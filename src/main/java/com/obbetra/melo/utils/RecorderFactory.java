/*
 * Dagger factory that builds a new AudioRecorderPlayer on each get, passing the activity and
 * RxPermissions from its providers.
 */
package com.obbetra.melo.utils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecorderFactory implements Factory {
    private final Provider<BaseActivity> activityProvider;
    private final Provider<RxPermissions> helperProvider;

    public RecorderFactory(Provider<BaseActivity> activityProvider, Provider<RxPermissions> helperProvider) {
        // These checks run only when assertions are enabled; otherwise null providers are stored
        // and fail later in newAudioRecorder.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return newAudioRecorder();
    }

    public AudioRecorderPlayer newAudioRecorder() {
        return new AudioRecorderPlayer(activityProvider.get(),
                helperProvider.get());
    }

    /**
     * Static entry point that returns this factory typed as Factory<AudioRecorderPlayer>.
     */
    public static Factory<AudioRecorderPlayer> create(Provider<BaseActivity> activityProvider, Provider<RxPermissions> helperProvider) {
        return new RecorderFactory(activityProvider, helperProvider);
    }
}
