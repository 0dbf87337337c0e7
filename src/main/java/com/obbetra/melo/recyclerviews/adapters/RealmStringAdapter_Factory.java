/*
 * Supplies a new nine-slot rate-image grid adapter per get(). It constructs the adapter with no
 * arguments, then runs it through the members injector, which returns the same instance.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new RealmStringAdapter and then injects its members.
 */
public final class RealmStringAdapter_Factory implements Factory<RealmStringAdapter> {
    private final MembersInjector<RealmStringAdapter> membersInjector;

    public RealmStringAdapter_Factory(MembersInjector<RealmStringAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RealmStringAdapter get() {
        // Each call returns a separate adapter. Injection follows construction, so injected
        // members are unset inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new RealmStringAdapter());
    }

    public static Factory<RealmStringAdapter> create(MembersInjector<RealmStringAdapter> membersInjector) {
        return new RealmStringAdapter_Factory(membersInjector);
    }
}
