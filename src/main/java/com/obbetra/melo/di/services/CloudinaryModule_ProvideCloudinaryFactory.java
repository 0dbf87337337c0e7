/*
 * Dagger factory that asks the module for a Cloudinary client on every get, so each call creates
 * and logs a new client; a null result raises NullPointerException.
 */
package com.obbetra.melo.di.services;

import com.cloudinary.Cloudinary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudinaryModule_ProvideCloudinaryFactory implements Factory<Cloudinary> {
  private final CloudinaryModule module;

  public CloudinaryModule_ProvideCloudinaryFactory(CloudinaryModule module) {
    // Runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Cloudinary get() {
    return Preconditions.checkNotNull(module.provideCloudinary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cloudinary> create(CloudinaryModule module) {
    return new CloudinaryModule_ProvideCloudinaryFactory(module);
  }
}
