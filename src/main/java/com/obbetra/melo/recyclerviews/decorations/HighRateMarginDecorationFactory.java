/*
 * Dagger factory that builds a new HighRateMarginDecoration on every get(). It passes in a Context
 * from its provider, then runs the stored members injector on the result before returning it.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HighRateMarginDecorationFactory
  implements Factory<HighRateMarginDecoration>
{
  private final MembersInjector<HighRateMarginDecoration> decorationProvider;
  private final Provider<Context> contextProvider;
  
  public HighRateMarginDecorationFactory(MembersInjector<HighRateMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.decorationProvider = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public HighRateMarginDecoration get()
  {
    return newInstance();
  }
  
  public HighRateMarginDecoration newInstance()
  {
    // Nothing is cached. The decoration's constructor is package-private, so this factory has to
    // stay in the decorations package.
    return MembersInjectors.injectMembers(this.decorationProvider, new HighRateMarginDecoration(this.contextProvider.get()));
  }
  
  /**
   * Same as calling the constructor; the arguments are only stored.
   */
  public static Factory<HighRateMarginDecoration> create(MembersInjector<HighRateMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    return new HighRateMarginDecorationFactory(membersInjector, contextProvider);
  }
}
