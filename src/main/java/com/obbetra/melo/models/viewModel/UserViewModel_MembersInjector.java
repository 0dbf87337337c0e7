/*
 * Fills the gson and mImageUtil fields of an existing UserViewModel from two providers, either
 * together through injectMembers or one at a time through the static helpers. Each call fetches
 * from the provider again, so whether objects are shared depends on the provider.
 */
package com.obbetra.melo.models.viewModel;

import com.google.gson.Gson;
import com.obbetra.melo.utils.PhotoPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserViewModel_MembersInjector implements MembersInjector<UserViewModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<PhotoPicker> mImageUtilProvider;

  public UserViewModel_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<PhotoPicker> mImageUtilProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert mImageUtilProvider != null;
    this.mImageUtilProvider = mImageUtilProvider;
  }

  public static MembersInjector<UserViewModel> create(
      Provider<Gson> gsonProvider,
      Provider<PhotoPicker> mImageUtilProvider) {
    return new UserViewModel_MembersInjector(gsonProvider, mImageUtilProvider);
  }

  @Override
  public void injectMembers(UserViewModel instance) {
    // Rejects null up front with a clear message, rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() here may return a new object or a shared one, depending on the provider's scope.
    instance.gson = gsonProvider.get();
    instance.mImageUtil = mImageUtilProvider.get();
  }

  /**
   * The static helpers set a single field without needing an injector instance.
   */
  public static void injectGson(UserViewModel instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectMImageUtil(
      UserViewModel instance, Provider<PhotoPicker> mImageUtilProvider) {
    instance.mImageUtil = mImageUtilProvider.get();
  }
}
