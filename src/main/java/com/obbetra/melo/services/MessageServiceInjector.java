/*
 * Fills MessageService's apiService and subscriptions fields from two providers each time
 * injectMembers runs. realm is left for MessageService to open itself in onCreate.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector for {@link MessageService}.
 */

public final class MessageServiceInjector implements MembersInjector<MessageService> {
  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  public MessageServiceInjector(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider fails later, at
    // get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
    return new MessageServiceInjector(apiServiceProvider, subscriptionsProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    injectFields(instance);
  }

  /**
   * A null service is rejected with a NullPointerException before any field is written.
   */
  public void injectFields(MessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared instance depends on how each provider is bound.
    instance.apiService = this.apiServiceProvider.get();
    instance.subscriptions = this.subscriptionsProvider.get();
  }
}
