package com.obbetra.melo.recyclerviews.adapters;

import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for VoiceSampleAdapter. Each get() builds a new adapter from the current values
 * of the string and audio player providers and then runs the members injector on it. The
 * constructor rejects null arguments only when Java assertions are enabled.
 */
public final class VoiceSampleAdapter_Factory implements Factory<VoiceSampleAdapter> {
    private final MembersInjector<VoiceSampleAdapter> membersInjector;
    private final Provider<String> stringProvider;
    private final Provider<AudioRecorderPlayer> audioPlayerProvider;

    public VoiceSampleAdapter_Factory(MembersInjector<VoiceSampleAdapter> membersInjector, Provider<String> stringProvider, Provider<AudioRecorderPlayer> audioPlayerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert stringProvider != null;
        this.stringProvider = stringProvider;
        assert audioPlayerProvider != null;
        this.audioPlayerProvider = audioPlayerProvider;
    }

    @Override
    public VoiceSampleAdapter get() {
        // Both providers are read on every call, so adapters share a player only if the provider
        // returns the same instance each time.
        return MembersInjectors.injectMembers(membersInjector, new VoiceSampleAdapter(stringProvider.get(), audioPlayerProvider.get()));

    }

    /**
     * Same as calling the constructor directly, including its assertion checks.
     */
    public static Factory<VoiceSampleAdapter> create(MembersInjector<VoiceSampleAdapter> membersInjector, Provider<String> stringProvider, Provider<AudioRecorderPlayer> audioPlayerProvider) {
        return new VoiceSampleAdapter_Factory(membersInjector, stringProvider, audioPlayerProvider);
    }
}
