/*
 * Builds a new RecordViewModel on every get() call. It asks the provider for a category name and
 * passes it to the constructor. It then passes the instance through the members injector so its
 * injectable fields are set before it reaches the caller. The static create() exists so callers
 * receive the Factory interface type.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordViewModel_Factory implements Factory<RecordViewModel> {
    private final MembersInjector<RecordViewModel> recordViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;

    public RecordViewModel_Factory(MembersInjector<RecordViewModel> recordViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is kept and only fails inside get().
        assert (recordViewModelMembersInjector != null);
        this.recordViewModelMembersInjector = recordViewModelMembersInjector;
        assert (categoryNameProvider != null);
        this.categoryNameProvider = categoryNameProvider;
    }

    @Override
    public RecordViewModel get() {  
        // The provider is queried again on each call, so each view model receives whatever name
        // the provider returns at that moment.
        return MembersInjectors.injectMembers(recordViewModelMembersInjector, new RecordViewModel(categoryNameProvider.get()));
    }

    public static Factory<RecordViewModel> create(MembersInjector<RecordViewModel> recordViewModelMembersInjector, Provider<String> categoryNameProvider) {  
        return new RecordViewModel_Factory(recordViewModelMembersInjector, categoryNameProvider);
    }
}
