/*
 * Builds UserViewModel instances for Dagger. Each get() asks the provider for a category name,
 * constructs the view model with it, then runs the members injector on the new object before
 * returning it.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
    private final MembersInjector<UserViewModel> userViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;

    public UserViewModel_Factory(MembersInjector<UserViewModel> userViewModelMembersInjector,
                                 Provider<String> categoryNameProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later in get().
        assert userViewModelMembersInjector != null;
        this.userViewModelMembersInjector = userViewModelMembersInjector;
        assert categoryNameProvider != null;
        this.categoryNameProvider = categoryNameProvider;
    }

    @Override
    public UserViewModel get() {
        // The constructor runs first and field injection second, so injected fields are still
        // unset while the constructor runs.
        return MembersInjectors.injectMembers(
                userViewModelMembersInjector, new UserViewModel(categoryNameProvider.get()));
    }

    public static Factory<UserViewModel> create(
            MembersInjector<UserViewModel> userViewModelMembersInjector,
            Provider<String> categoryNameProvider) {
        return new UserViewModel_Factory(userViewModelMembersInjector, categoryNameProvider);
    }
}
