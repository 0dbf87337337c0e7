/*
 * Wraps AudioModule so a request for BuyContract.View2 calls its provideAudioBinder; a null result
 * throws NullPointerException with the shown message instead of being passed on.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.buy.BuyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioModuleFactory implements Factory {
  private final AudioModule module;

  public AudioModuleFactory(AudioModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideAudioBinder();
  }

  public BuyContract.View2 provideAudioBinder() {
    return Preconditions.checkNotNull(module.provideAudioBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuyContract.View2> create(AudioModule module) {
    return new AudioModuleFactory(module);
  }
}
