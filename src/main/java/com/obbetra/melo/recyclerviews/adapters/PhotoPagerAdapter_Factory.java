/*
 * Builds a photo pager on demand: each get() takes a Context from its provider, passes it to the
 * package-private constructor, then lets the members injector set the Cloudinary field on the new
 * adapter.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PhotoPagerAdapter with the provided Context and then
 * injects its Cloudinary.
 */
public final class PhotoPagerAdapter_Factory implements Factory<PhotoPagerAdapter> {
    private final MembersInjector<PhotoPagerAdapter> membersInjector;
    private final Provider<Context> contextProvider;

    public PhotoPagerAdapter_Factory(MembersInjector<PhotoPagerAdapter> membersInjector, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PhotoPagerAdapter get() {
        // Cloudinary is still null while the constructor runs. Until injection finishes,
        // instantiateItem would show a photo from its local file uri rather than from its public
        // id.
        return MembersInjectors.injectMembers(membersInjector, new PhotoPagerAdapter(contextProvider.get()));
    }

    public static Factory<PhotoPagerAdapter> create(MembersInjector<PhotoPagerAdapter> membersInjector, Provider<Context> contextProvider) {
        return new PhotoPagerAdapter_Factory(membersInjector, contextProvider);
    }
}
