/*
 * Supplies InformationPagerAdapter instances for Dagger: each get() builds a new adapter with a
 * Context taken from the provider, then passes it through the stored MembersInjector, so its
 * fields are injected only after construction.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HolderFactory
  implements Factory<InformationPagerAdapter>
{
  private final MembersInjector<InformationPagerAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  
  public HolderFactory(MembersInjector<InformationPagerAdapter> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public InformationPagerAdapter get()
  {
    return newInstance();
  }
  
  public InformationPagerAdapter newInstance()
  {
    // Nothing is cached, so every call creates a new adapter and asks the context provider again.
    // injectMembers hands back the same adapter once its fields are filled.
    return MembersInjectors.injectMembers(this.membersInjector, new InformationPagerAdapter(this.contextProvider.get()));
  }
  
  /**
   * Static entry point matching the public constructor. Both only store the arguments and call
   * neither of them.
   */
  public static Factory<InformationPagerAdapter> create(MembersInjector<InformationPagerAdapter> membersInjector, Provider<Context> contextProvider)
  {
    return new HolderFactory(membersInjector, contextProvider);
  }
}
