/*
 * Dagger factory for MessageDividerDecoration. Each get() constructs a new decoration from the
 * provider's current Context, then applies the members injector before returning it.
 */
package com.obbetra.melo.recyclerviews.decorations;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MessageDividerDecorationFactory
  implements Factory<MessageDividerDecoration>
{
  private final MembersInjector<MessageDividerDecoration> decorationProvider;
  private final Provider<Context> contextProvider;
  
  public MessageDividerDecorationFactory(MembersInjector<MessageDividerDecoration> membersInjector, Provider<Context> contextProvider)
  {
    assert (membersInjector != null);
    this.decorationProvider = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageDividerDecoration get()
  {
    return newInstance();
  }
  
  public MessageDividerDecoration newInstance()
  {
    // Nothing is reused between calls. The decoration's constructor is package-private, which ties
    // this factory to the decorations package.
    return MembersInjectors.injectMembers(this.decorationProvider, new MessageDividerDecoration(this.contextProvider.get()));
  }
  
  /**
   * Equivalent to the public constructor; the arguments are stored, not called.
   */
  public static Factory<MessageDividerDecoration> create(MembersInjector<MessageDividerDecoration> membersInjector, Provider<Context> contextProvider)
  {
    return new MessageDividerDecorationFactory(membersInjector, contextProvider);
  }
}
