/*
 * Sets the mVoiceUtil field of a RecordViewModel after construction, taking the value from an
 * AudioRecorderPlayer provider. The matching factory relies on this running once per new instance.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordViewModel_MembersInjector implements MembersInjector<RecordViewModel> {
    private final Provider<AudioRecorderPlayer> mVoiceUtilProvider;

    public RecordViewModel_MembersInjector(Provider<AudioRecorderPlayer> mVoiceUtilProvider) {
            assert mVoiceUtilProvider != null;
            this.mVoiceUtilProvider = mVoiceUtilProvider;
    }

    public static MembersInjector<RecordViewModel> create(Provider<AudioRecorderPlayer> mVoiceUtilProvider) {  
        return new RecordViewModel_MembersInjector(mVoiceUtilProvider);
    }

    @Override
    public void injectMembers(RecordViewModel instance) {  
        // A null target gets an explicit NullPointerException here. The static helper below would
        // instead fail when it writes the field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mVoiceUtil = mVoiceUtilProvider.get();
    }

    /**
     * Sets the field from a provider without needing an injector object, and skips the null check.
     */
    public static void injectMVoiceUtil(RecordViewModel instance, Provider<AudioRecorderPlayer> mVoiceUtilProvider) {  
        instance.mVoiceUtil = mVoiceUtilProvider.get();
    }
}
