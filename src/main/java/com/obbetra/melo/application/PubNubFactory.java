/*
 * Produces the PubNub client by fetching the Context from its provider and passing it to
 * AppModule.providePubNub, which configures the client; the component caches the result with
 * DoubleCheck.
 */
package com.obbetra.melo.application;

import android.content.Context;

import com.pubnub.api.PubNub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PubNubFactory implements Factory<PubNub> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  /**
   * The asserts check arguments only when JVM assertions are enabled; otherwise a null provider
   * fails at the first get.
   */
  public PubNubFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public PubNub get() {
    return providePubNub();
  }

  public PubNub providePubNub() {
    return Preconditions.checkNotNull(
        module.providePubNub(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PubNub> create(AppModule module, Provider<Context> contextProvider) {
    return new PubNubFactory(module, contextProvider);
  }
}
