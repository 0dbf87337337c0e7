/*
 * Keeps the members injector and the screen-name provider passed to create, and combines them each
 * time get() is called. get() caches nothing, so each injection point receives its own adapter.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ArchiveAdapter for the provided screen name and then
 * injects its members.
 */
public final class ArchiveAdapter_Factory implements Factory<ArchiveAdapter> {
    private final MembersInjector<ArchiveAdapter> membersInjector;
    private final Provider<String> screenNameProvider;

    public ArchiveAdapter_Factory(MembersInjector<ArchiveAdapter> membersInjector, Provider<String> screenNameProvider) {
        // The checks run only when assertions are enabled. Otherwise a null is stored and fails
        // later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert screenNameProvider != null;
        this.screenNameProvider = screenNameProvider;
    }

    @Override
    public ArchiveAdapter get() {
        // The screen name is read at each get(). Injection runs after construction, so the
        // constructor cannot see injected fields.
        return MembersInjectors.injectMembers(membersInjector, new ArchiveAdapter(screenNameProvider.get()));
    }

    public static Factory<ArchiveAdapter> create(MembersInjector<ArchiveAdapter> membersInjector, Provider<String> screenNameProvider) {
        return new ArchiveAdapter_Factory(membersInjector, screenNameProvider);
    }
}
