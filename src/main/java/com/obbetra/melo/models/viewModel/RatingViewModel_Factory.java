/*
 * Builds a new RatingViewModel on every get() call. It asks the provider for a category name and
 * passes it to the constructor. It then hands the object to the members injector so its injectable
 * fields are set before the view model is returned. The static create() only wraps the
 * constructor, giving callers a Factory-typed result.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
    private final MembersInjector<RatingViewModel> ratingViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;

    public RatingViewModel_Factory(MembersInjector<RatingViewModel> ratingViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        // These null checks run only when Java assertions are enabled. Without them a null
        // argument is stored silently and fails later, when get() first uses it.
        assert (ratingViewModelMembersInjector != null);
        this.ratingViewModelMembersInjector = ratingViewModelMembersInjector;
        assert (categoryNameProvider != null);
        this.categoryNameProvider = categoryNameProvider;
    }

    @Override
    public RatingViewModel get() {  
        // MembersInjectors.injectMembers runs the injector on the fresh instance and returns that
        // same instance, so construction always comes before field injection.
        return MembersInjectors.injectMembers(ratingViewModelMembersInjector, new RatingViewModel(categoryNameProvider.get()));
    }

    public static Factory<RatingViewModel> create(MembersInjector<RatingViewModel> ratingViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        return new RatingViewModel_Factory(ratingViewModelMembersInjector, categoryNameProvider);
    }
}
