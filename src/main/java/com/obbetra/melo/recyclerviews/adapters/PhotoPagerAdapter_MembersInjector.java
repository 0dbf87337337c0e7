/*
 * Fills in the Cloudinary of a PhotoPagerAdapter that has already been built, such as one made by
 * PhotoPagerAdapter_Factory. The value comes from the provider supplied to create().
 */
package com.obbetra.melo.recyclerviews.adapters;

import com.cloudinary.Cloudinary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the Cloudinary of an already built PhotoPagerAdapter.
 */
public final class PhotoPagerAdapter_MembersInjector implements MembersInjector<PhotoPagerAdapter> {
    private final Provider<Cloudinary> cloudinaryProvider;

    public PhotoPagerAdapter_MembersInjector(Provider<Cloudinary> cloudinaryProvider) {
        assert cloudinaryProvider != null;
        this.cloudinaryProvider = cloudinaryProvider;
    }

    public static MembersInjector<PhotoPagerAdapter> create(Provider<Cloudinary> cloudinaryProvider) {
        return new PhotoPagerAdapter_MembersInjector(cloudinaryProvider);
    }

    @Override
    public void injectMembers(PhotoPagerAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call, so whether adapters share one Cloudinary
        // depends on that provider.
        instance.cloudinary = cloudinaryProvider.get();
    }
}
