/*
 * Supplies the SwapListener binding: each get takes a UserViewModel from the provider and returns
 * it through UserModule.provideSwapListener, which hands back the same object typed as
 * SwapListener. Objects asking for a SwapListener therefore receive a view model, the same one
 * other users get only if the provider returns a single instance.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.drag.DragSwapListener.SwapListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserViewFactory implements Factory {
  private final UserModule module;
  private final Provider<UserViewModel> userViewModelProvider;

  public UserViewFactory(UserModule module, Provider<UserViewModel> userViewModelProvider) {
    assert module != null;
    this.module = module;
    assert userViewModelProvider != null;
    this.userViewModelProvider = userViewModelProvider;
  }

  @Override
  public Object get() {
    return provideUserView();
  }

  public SwapListener provideUserView() {
    // Null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSwapListener(userViewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SwapListener> create(UserModule module, Provider<UserViewModel> userViewModelProvider) {
    return new UserViewFactory(module, userViewModelProvider);
  }
}
