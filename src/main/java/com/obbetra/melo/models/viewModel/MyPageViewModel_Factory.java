/*
 * Builds MyPageViewModel instances in Dagger's generated-factory style. Each get() takes the
 * category name from the provider, constructs a new view model, then runs member injection on it,
 * so injected fields are not yet set inside the constructor.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPageViewModel_Factory implements Factory<MyPageViewModel> {
    private final MembersInjector<MyPageViewModel> myPageViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;

    public MyPageViewModel_Factory(
            MembersInjector<MyPageViewModel> myPageViewModelMembersInjector,
            Provider<String> categoryNameProvider) {
        // These asserts are checked only when assertions are enabled; otherwise null arguments are
        // stored unchecked.
        assert myPageViewModelMembersInjector != null;
        this.myPageViewModelMembersInjector = myPageViewModelMembersInjector;
        assert categoryNameProvider != null;
        this.categoryNameProvider = categoryNameProvider;
    }

    @Override
    public MyPageViewModel get() {
        // Construction happens before injection; the injected instance is the one returned.
        return MembersInjectors.injectMembers(
                myPageViewModelMembersInjector, new MyPageViewModel(categoryNameProvider.get()));
    }

    public static Factory<MyPageViewModel> create(
            MembersInjector<MyPageViewModel> myPageViewModelMembersInjector,
            Provider<String> categoryNameProvider) {
        // Static entry point equivalent to the constructor.
        return new MyPageViewModel_Factory(myPageViewModelMembersInjector, categoryNameProvider);
    }
}
