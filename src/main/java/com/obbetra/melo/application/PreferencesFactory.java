/*
 * Produces a LocationHelper for the component by pulling the Context from its provider on each get
 * and passing it to AppModule.providePreferences. The component wraps this factory in DoubleCheck,
 * so the call happens once.
 */
package com.obbetra.melo.application;

import android.content.Context;

import com.obbetra.melo.utils.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<LocationHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public LocationHelper get() {
    return providePreferences();
  }

  public LocationHelper providePreferences() {
    // A null from the module raises a NullPointerException with this message instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }
}
