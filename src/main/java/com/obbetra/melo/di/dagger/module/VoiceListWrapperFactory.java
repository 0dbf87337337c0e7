/*
 * Exposes the VoiceSampleAdapter as ItemAdapter<VoiceSample>: each get fetches the adapter from
 * the provider and VoiceListModule.provideVoiceListWrapper returns that same object under the
 * ItemAdapter type. A null result throws NullPointerException with the shown message. No value is
 * cached, so repeated calls return whatever the provider yields at that moment.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceListWrapperFactory implements Factory {
  private final VoiceListModule module;
  private final Provider<VoiceSampleAdapter> adapterProvider;

  public VoiceListWrapperFactory(VoiceListModule module, Provider<VoiceSampleAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideVoiceListWrapper();
  }

  public ItemAdapter<VoiceSample> provideVoiceListWrapper() {
    // The provider runs before the module; an exception there propagates unchanged.
    return Preconditions.checkNotNull(module.provideVoiceListWrapper(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<VoiceSample>> create(VoiceListModule module,
      Provider<VoiceSampleAdapter> adapterProvider) {
    return new VoiceListWrapperFactory(module, adapterProvider);
  }
}
