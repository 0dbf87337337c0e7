/*
 * Creates a MatchMarginDecoration for Dagger: a Context is fetched from the provider and passed to
 * the constructor, then the members injector runs on the new object, which is returned.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MatchMarginDecorationFactory
  implements Factory<MatchMarginDecoration>
{
  private final MembersInjector<MatchMarginDecoration> decorationProvider;
  private final Provider<Context> contextProvider;
  
  public MatchMarginDecorationFactory(MembersInjector<MatchMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.decorationProvider = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchMarginDecoration get()
  {
    return newInstance();
  }
  
  public MatchMarginDecoration newInstance()
  {
    // Every call builds a fresh decoration and asks the context provider again. The constructor is
    // package-private, so this class must share its package.
    return MembersInjectors.injectMembers(this.decorationProvider, new MatchMarginDecoration(this.contextProvider.get()));
  }
  
  /**
   * Static counterpart of the constructor. It stores the injector and provider without calling
   * them.
   */
  public static Factory<MatchMarginDecoration> create(MembersInjector<MatchMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    return new MatchMarginDecorationFactory(membersInjector, contextProvider);
  }
}
