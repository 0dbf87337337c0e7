/*
 * Returns the UserViewModel from the provider after passing it through
 * UserModule.provideUserViewModel, which returns its argument unchanged, so each get yields
 * exactly the provider's instance. A null result throws NullPointerException with the shown
 * message instead of being injected, and no value is stored between calls.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.viewModel.UserViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserViewModelFactory implements Factory {
  private final UserModule module;
  private final Provider<UserViewModel> userViewModelProvider;

  public UserViewModelFactory(UserModule module, Provider<UserViewModel> userViewModelProvider) {
    assert module != null;
    this.module = module;
    assert userViewModelProvider != null;
    this.userViewModelProvider = userViewModelProvider;
  }

  @Override
  public Object get() {
    return provideUserViewModel();
  }

  public UserViewModel provideUserViewModel() {
    return Preconditions.checkNotNull(module.provideUserViewModel(userViewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserViewModel> create(UserModule module, Provider<UserViewModel> userViewModelProvider) {
    return new UserViewModelFactory(module, userViewModelProvider);
  }
}
