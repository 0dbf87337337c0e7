/*
 * Produces MessageMarginDecoration objects for Dagger. get() takes a Context from the provider,
 * constructs the decoration, runs the members injector on it and returns it.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MessageMarginDecorationFactory
  implements Factory<MessageMarginDecoration>
{
  private final MembersInjector<MessageMarginDecoration> decorationProvider;
  private final Provider<Context> contextProvider;
  
  public MessageMarginDecorationFactory(MembersInjector<MessageMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.decorationProvider = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageMarginDecoration get()
  {
    return newInstance();
  }
  
  public MessageMarginDecoration newInstance()
  {
    // A new decoration is created on each call. Its package-private constructor requires this
    // factory to stay in the same package.
    return MembersInjectors.injectMembers(this.decorationProvider, new MessageMarginDecoration(this.contextProvider.get()));
  }
  
  /**
   * Static alternative to the constructor; it only stores the arguments.
   */
  public static Factory<MessageMarginDecoration> create(MembersInjector<MessageMarginDecoration> membersInjector, Provider<Context> contextProvider)
  {
    return new MessageMarginDecorationFactory(membersInjector, contextProvider);
  }
}
