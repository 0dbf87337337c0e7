/*
 * Builds a new ScreenViewModel on every get() call. It asks the provider for a category name,
 * constructs the view model with it, and then runs the members injector over it. The adapters and
 * decoration the view model needs are set before the caller sees the object. The static create()
 * returns the result typed as the Factory interface.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScreenViewModel_Factory implements Factory<ScreenViewModel> {
    private final MembersInjector<ScreenViewModel> screenViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;

    public ScreenViewModel_Factory(MembersInjector<ScreenViewModel> screenViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        // These null checks are active only when assertions are enabled. A null provider otherwise
        // surfaces as an exception inside get().
        assert (screenViewModelMembersInjector != null);
        this.screenViewModelMembersInjector = screenViewModelMembersInjector;
        assert (categoryNameProvider != null);
        this.categoryNameProvider = categoryNameProvider;
    }

    @Override
    public ScreenViewModel get() {  
        return MembersInjectors.injectMembers(screenViewModelMembersInjector, new ScreenViewModel(categoryNameProvider.get()));
    }

    public static Factory<ScreenViewModel> create(MembersInjector<ScreenViewModel> screenViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        return new ScreenViewModel_Factory(screenViewModelMembersInjector, categoryNameProvider);
    }
}
