/*
 * Dagger factory for TodaySetAdapter. Each get() builds a new adapter from the current value of
 * the string provider and then runs the members injector on it. The constructor checks that
 * neither argument is null, but only when Java assertions are enabled.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TodaySetAdapter_Factory implements Factory<TodaySetAdapter> {
    private final MembersInjector<TodaySetAdapter> membersInjector;
    private final Provider<String> stringProvider;

    public TodaySetAdapter_Factory(MembersInjector<TodaySetAdapter> membersInjector, Provider<String> stringProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert stringProvider != null;
        this.stringProvider = stringProvider;
    }

    @Override
    public TodaySetAdapter get() {
        // The provider is read on every call, so each adapter gets whatever string it supplies at
        // that moment.
        return MembersInjectors.injectMembers(membersInjector, new TodaySetAdapter(stringProvider.get()));

    }

    public static Factory<TodaySetAdapter> create(MembersInjector<TodaySetAdapter> membersInjector, Provider<String> stringProvider) {
        return new TodaySetAdapter_Factory(membersInjector, stringProvider);
    }
}
