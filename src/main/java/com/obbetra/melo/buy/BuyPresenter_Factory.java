/*
 * Dagger factory that builds a BuyPresenter from the provided view and then injects its apiService
 * and subscriptions fields through the members injector. Each get call does constructor injection
 * first and field injection second.
 */
package com.obbetra.melo.buy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyPresenter_Factory implements Factory<BuyPresenter> {
    private final MembersInjector<BuyPresenter> membersInjector;
    private final Provider<BuyContract.View2> viewProvider;

    @Override
    public BuyPresenter get() {
        return newInstance();
    }

    public BuyPresenter_Factory(MembersInjector<BuyPresenter> membersInjector, Provider<BuyContract.View2> viewProvider) {
        // These null checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BuyPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector,
                new BuyPresenter(viewProvider.get()));
    }

    public static Factory<BuyPresenter> create(MembersInjector<BuyPresenter> membersInjector, Provider<BuyContract.View2> viewProvider) {
        return new BuyPresenter_Factory(membersInjector, viewProvider);
    }
}
