/*
 * Fills the two User fields of an InformationPagerAdapter from two separate providers. Dagger
 * calls injectMembers, which hands off to injectUserFields.
 */
package com.obbetra.melo.recyclerviews.adapters;

import com.obbetra.melo.models.realm.User;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HolderMembersInjector
  implements MembersInjector<InformationPagerAdapter>
{
  private final Provider<User> firstUserProvider;
  private final Provider<User> secondUserProvider;
  
  public HolderMembersInjector(Provider<User> firstUserProvider, Provider<User> secondUserProvider)
  {
    assert (firstUserProvider != null);
    this.firstUserProvider = firstUserProvider;
    assert (secondUserProvider != null);
    this.secondUserProvider = secondUserProvider;
  }
  
  public static MembersInjector<InformationPagerAdapter> create(Provider<User> firstUserProvider, Provider<User> secondUserProvider)
  {
    return new HolderMembersInjector(firstUserProvider, secondUserProvider);
  }
  
  /**
   * A null adapter throws NullPointerException before either provider is called. firstUser is
   * fetched and assigned before secondUser, so if the second provider fails, firstUser is already
   * set.
   */
  public void injectUserFields(InformationPagerAdapter adapter)
  {
    if (adapter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    adapter.firstUser = this.firstUserProvider.get();
    adapter.secondUser = this.secondUserProvider.get();
  }

    @Override
    public void injectMembers(InformationPagerAdapter instance) {
        injectUserFields(instance);
    }
}
