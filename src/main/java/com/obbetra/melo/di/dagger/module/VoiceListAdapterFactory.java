/*
 * Supplies the VoiceSampleAdapter: each get fetches it from the provider, passes it through
 * VoiceListModule.provideVoiceListAdapter, which returns its argument, and throws
 * NullPointerException with the shown message if the result is null. The factory keeps no
 * instance, so identity across calls is set by the provider alone.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceListAdapterFactory implements Factory {
  private final VoiceListModule module;
  private final Provider<VoiceSampleAdapter> adapterProvider;

  public VoiceListAdapterFactory(VoiceListModule module, Provider<VoiceSampleAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideVoiceListAdapter();
  }

  public VoiceSampleAdapter provideVoiceListAdapter() {
    return Preconditions.checkNotNull(module.provideVoiceListAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoiceSampleAdapter> create(VoiceListModule module, Provider<VoiceSampleAdapter> adapterProvider) {
    return new VoiceListAdapterFactory(module, adapterProvider);
  }
}
