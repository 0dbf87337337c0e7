/*
 * Supplies a new chat-screen match adapter on each request: get() calls the package-private
 * no-argument constructor, then passes the object to the stored members injector and returns that
 * same object.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new MatchRecyclerFactory and then injects its members.
 */
public final class MatchRecyclerFactory_Factory implements Factory<MatchRecyclerFactory> {
    private final MembersInjector<MatchRecyclerFactory> membersInjector;

    public MatchRecyclerFactory_Factory(MembersInjector<MatchRecyclerFactory> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MatchRecyclerFactory get() {
        // Injection runs only after the constructor returns, so injected members are still unset
        // inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new MatchRecyclerFactory());
    }

    public static Factory<MatchRecyclerFactory> create(MembersInjector<MatchRecyclerFactory> membersInjector) {
        return new MatchRecyclerFactory_Factory(membersInjector);
    }
}
