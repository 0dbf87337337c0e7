/*
 * Produces the BuyContract.Presenter on each get: it pulls a BuyPresenter from the provider,
 * passes it through AudioModule.provideAudioView and rejects a null result with
 * NullPointerException. Nothing is cached, so each call yields whatever the provider returns at
 * that moment.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.buy.BuyContract;
import com.obbetra.melo.buy.BuyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioRecorderFactory implements Factory {
  private final AudioModule module;
  private final Provider<BuyPresenter> audioProvider;

  public AudioRecorderFactory(AudioModule module, Provider<BuyPresenter> audioProvider) {
    assert module != null;
    this.module = module;
    assert audioProvider != null;
    this.audioProvider = audioProvider;
  }

  @Override
  public Object get() {
    return provideAudioRecorder();
  }

  public BuyContract.Presenter provideAudioRecorder() {
    // The provider is consulted before the module, so an exception from it propagates unchanged.
    return Preconditions.checkNotNull(module.provideAudioView(audioProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuyContract.Presenter> create(AudioModule module, Provider<BuyPresenter> audioProvider) {
    return new AudioRecorderFactory(module, audioProvider);
  }
}
