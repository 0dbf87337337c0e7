/*
 * Hands a ReportService its API executor, Realm instance and subscription holder. The constructor,
 * reached through create, stores three providers, and injectFields pulls one value from each
 * provider and writes it straight into the matching field of the service; injectMembers is the
 * untyped entry point that casts and delegates.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.networks.ApiExecutor;

import io.realm.Realm;

public final class ReportService_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<ApiExecutor> apiProvider;
    private final javax.inject.Provider<Realm> realmProvider;
    private final javax.inject.Provider<rx.subscriptions.CompositeSubscription> busProvider;
    public ReportService_MembersInjector(javax.inject.Provider<ApiExecutor> apiProvider, javax.inject.Provider<Realm> realmProvider, javax.inject.Provider<rx.subscriptions.CompositeSubscription> busProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }
    @Override public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any object that is not a ReportService.
        injectFields((ReportService) instance);
    }
    public static dagger.MembersInjector<ReportService> create(javax.inject.Provider<ApiExecutor> apiProvider, javax.inject.Provider<Realm> realmProvider, javax.inject.Provider<rx.subscriptions.CompositeSubscription> busProvider) {
        return new ReportService_MembersInjector(apiProvider, realmProvider, busProvider);
    }
    public void injectFields(ReportService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether two services share an object depends on
        // how each provider is scoped.
        instance.apiService = apiProvider.get();
        instance.realm = realmProvider.get();
        instance.subscriptions = busProvider.get();
    }
}
