/*
 * Dagger factory that builds a new TodaySetMarginDecoration on each get(). It fetches a Context
 * from the provider, constructs the decoration, and runs the stored members injector on it before
 * returning it.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TodaySetMarginDecorationFactory
  implements Factory<TodaySetMarginDecoration>
{
  private final MembersInjector<TodaySetMarginDecoration> decorationProvider;
  private final Provider<Context> contextProvider;
  
  public TodaySetMarginDecorationFactory(MembersInjector<TodaySetMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.decorationProvider = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public TodaySetMarginDecoration get()
  {
    return newInstance();
  }
  
  public TodaySetMarginDecoration newInstance()
  {
    // Nothing is cached, so each call asks the context provider again. The decoration's
    // package-private constructor keeps this factory in the decorations package.
    return MembersInjectors.injectMembers(this.decorationProvider, new TodaySetMarginDecoration(this.contextProvider.get()));
  }
  
  /**
   * Same effect as the public constructor; the injector and provider are only stored.
   */
  public static Factory<TodaySetMarginDecoration> create(MembersInjector<TodaySetMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    return new TodaySetMarginDecorationFactory(membersInjector, contextProvider);
  }
}
