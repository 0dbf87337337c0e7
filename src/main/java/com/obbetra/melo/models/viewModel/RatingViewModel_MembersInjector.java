/*
 * Sets the mVoiceUtil field of a RatingViewModel that already exists. The value comes from an
 * AudioRecorderPlayer provider. The matching factory calls injectMembers right after the
 * constructor returns.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingViewModel_MembersInjector implements MembersInjector<RatingViewModel> {
    private final Provider<AudioRecorderPlayer> mVoiceUtilProvider;

    public RatingViewModel_MembersInjector(Provider<AudioRecorderPlayer> mVoiceUtilProvider) {
        assert mVoiceUtilProvider != null;
        this.mVoiceUtilProvider = mVoiceUtilProvider;
    }

    public static MembersInjector<RatingViewModel> create(Provider<AudioRecorderPlayer> mVoiceUtilProvider) {  
        return new RatingViewModel_MembersInjector(mVoiceUtilProvider);
    }

    @Override
    public void injectMembers(RatingViewModel instance) {  
        // A null target is rejected with an explicit NullPointerException. The static helper below
        // has no such check and fails only on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mVoiceUtil = mVoiceUtilProvider.get();
    }

    /**
     * Sets the same single field as injectMembers, for callers that hold a provider rather than an
     * injector object.
     */
    public static void injectMVoiceUtil(RatingViewModel instance, Provider<AudioRecorderPlayer> mVoiceUtilProvider) {  
        instance.mVoiceUtil = mVoiceUtilProvider.get();
    }
}
