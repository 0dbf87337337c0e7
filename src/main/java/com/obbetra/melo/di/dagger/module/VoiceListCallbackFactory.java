/*
 * Hands out the VoiceSampleAdapter typed as RealmListAdapter<VoiceSample>. Each get fetches the
 * adapter from the provider and VoiceListModule.provideVoiceListCallback returns that object
 * unchanged, so code injected with the RealmListAdapter type and code injected with the adapter
 * share one object whenever the provider returns a single instance.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceListCallbackFactory implements Factory {
  private final VoiceListModule module;
  private final Provider<VoiceSampleAdapter> adapterProvider;

  public VoiceListCallbackFactory(VoiceListModule module, Provider<VoiceSampleAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideVoiceListCallback();
  }

  public RealmListAdapter<VoiceSample> provideVoiceListCallback() {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(module.provideVoiceListCallback(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmListAdapter<VoiceSample>> create(VoiceListModule module,
      Provider<VoiceSampleAdapter> adapterProvider) {
    return new VoiceListCallbackFactory(module, adapterProvider);
  }
}
