/*
 * Dagger members injector that fills UnlockMatchDialog's API executor, subscription set, realm and
 * match user from providers, with one get per provider on each injectMembers call.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class UnlockMatchDialogMembersInjector implements MembersInjector<UnlockMatchDialog> {
  private final Provider<ApiExecutor> apiServiceProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;
  private final Provider<Realm> realmProvider;
  private final Provider<MatchUser> matchUserProvider;

  public UnlockMatchDialogMembersInjector(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Realm> realmProvider,
      Provider<MatchUser> matchUserProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is kept and fails
    // later, inside injectMembers.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert matchUserProvider != null;
    this.matchUserProvider = matchUserProvider;
  }

  public static MembersInjector<UnlockMatchDialog> create(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Realm> realmProvider,
      Provider<MatchUser> matchUserProvider) {
    return new UnlockMatchDialogMembersInjector(
        apiServiceProvider, subscriptionsProvider, realmProvider, matchUserProvider);
  }

  @Override
  public void injectMembers(UnlockMatchDialog instance) {
    // A null dialog is rejected before any provider is queried, so no Realm instance is obtained
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = this.apiServiceProvider.get();
    instance.subscriptions = this.subscriptionsProvider.get();
    // The dialog closes this realm in onDismiss, so each injection has to supply a realm the
    // dialog is allowed to close.
    instance.realm = this.realmProvider.get();
    // setupView reads matchUser and realm right after injection, so neither provider may yield
    // null.
    instance.matchUser = this.matchUserProvider.get();
  }
}
