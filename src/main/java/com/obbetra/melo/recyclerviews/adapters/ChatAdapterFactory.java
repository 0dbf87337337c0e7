/*
 * Keeps a members injector and two string providers, and each get() joins them into a new
 * ChatAdapter with nothing cached. The providers are passed in the order the ChatAdapter
 * constructor takes them: source first, then the partner's photo id.
 */
package com.obbetra.melo.recyclerviews.adapters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ChatAdapter from the source and the partner's photo id,
 * then injects its members.
 */
public final class ChatAdapterFactory implements Factory<ChatAdapter> {
    private final MembersInjector<ChatAdapter> membersInjector;
    private final Provider<String> sourceProvider;
    private final Provider<String> photoIdProvider;

    public ChatAdapterFactory(MembersInjector<ChatAdapter> membersInjector, Provider<String> sourceProvider,
                              Provider<String> photoIdProvider) {
        // These checks run only with assertions enabled, so without them a null provider fails
        // later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
        assert photoIdProvider != null;
        this.photoIdProvider = photoIdProvider;
    }

    @Override
    public ChatAdapter get() {
        // Both arguments are Strings, so swapping the providers would still compile but would put
        // the photo id in place of the source.
        return MembersInjectors.injectMembers(membersInjector, new ChatAdapter(sourceProvider.get(), photoIdProvider.get()));
    }

    public static Factory<ChatAdapter> create(MembersInjector<ChatAdapter> membersInjector, Provider<String> sourceProvider,
                                              Provider<String> photoIdProvider) {
        return new ChatAdapterFactory(membersInjector, sourceProvider, photoIdProvider);
    }
}
