/*
 * Supplies the chat screen's chatroom list adapter. Every get() constructs a new one through its
 * package-private constructor and runs the stored members injector on it before returning it.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new RecyclerAdapterFactory and then injects its members.
 */
public final class RecyclerAdapterFactory_Factory implements Factory<RecyclerAdapterFactory> {
    private final MembersInjector<RecyclerAdapterFactory> membersInjector;

    public RecyclerAdapterFactory_Factory(MembersInjector<RecyclerAdapterFactory> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RecyclerAdapterFactory get() {
        return MembersInjectors.injectMembers(membersInjector, new RecyclerAdapterFactory());
    }

    /**
     * Wraps the given injector and keeps no other state, so one factory can serve any number of
     * get() calls.
     */
    public static Factory<RecyclerAdapterFactory> create(MembersInjector<RecyclerAdapterFactory> membersInjector) {
        return new RecyclerAdapterFactory_Factory(membersInjector);
    }
}
