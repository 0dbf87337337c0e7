/*
 * Gives the VoiceSampleAdapter out as ItemActions: on each get the provider supplies the adapter
 * and VoiceListModule.provideVoiceListHelper returns it under that interface. Nothing is cached
 * here, so whether every ItemActions user shares one adapter depends on the provider. A null
 * result throws NullPointerException with the shown message.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceListHelperFactory implements Factory {
  private final VoiceListModule module;
  private final Provider<VoiceSampleAdapter> adapterProvider;

  public VoiceListHelperFactory(VoiceListModule module, Provider<VoiceSampleAdapter> adapterProvider) {
    // Active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideVoiceListHelper();
  }

  public ItemActions provideVoiceListHelper() {
    return Preconditions.checkNotNull(module.provideVoiceListHelper(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemActions> create(VoiceListModule module,
      Provider<VoiceSampleAdapter> adapterProvider) {
    return new VoiceListHelperFactory(module, adapterProvider);
  }
}
