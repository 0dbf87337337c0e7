/*
 * Dagger members injector that sets BuyPresenter's apiService and subscriptions fields from
 * providers. It asks the providers again on each injection, so whether instances are shared
 * depends on how those providers are scoped.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPresenter_MembersInjector implements MembersInjector<BuyPresenter> {
    private final Provider<ApiExecutor> apiServiceProvider;
    private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

    @Override
    public void injectMembers(BuyPresenter instance) {
        injectFields(instance);
    }

    public BuyPresenter_MembersInjector(Provider<ApiExecutor> apiServiceProvider, Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
        // With assertions off, a null provider shows up only at the first injection.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert subscriptionsProvider != null;
        this.subscriptionsProvider = subscriptionsProvider;
    }

    public static MembersInjector<BuyPresenter> create(Provider<ApiExecutor> apiServiceProvider, Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
        return new BuyPresenter_MembersInjector(apiServiceProvider, subscriptionsProvider);
    }

    /**
     * Assigns the fields directly, so they must stay non-private and in this package; a null
     * instance gets an explicit NullPointerException.
     */
    public void injectFields(BuyPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = apiServiceProvider.get();
            instance.subscriptions = subscriptionsProvider.get();
        }
    }

}
