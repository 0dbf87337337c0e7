package com.obbetra.melo.rating;

import com.obbetra.melo.rating.RatingContract.RatingControls;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatingPresenterFactory implements Factory<RatingPresenter> {
    private final MembersInjector<RatingPresenter> presenterInjector;

    private final Provider<ApiExecutor> apiClient;

    private final Provider<RatingControls> viewProvider;

    public RatingPresenterFactory(MembersInjector<RatingPresenter> presenterInjector, Provider<ApiExecutor> apiClient, Provider<RatingControls> viewProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert apiClient != null;
        this.apiClient = apiClient;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public RatingPresenter get() {
        // The constructor runs before field injection, so subscriptions, pubNub and gson are still
        // null inside it. They are set by the time start runs. Each get() builds a separate
        // presenter.
        return MembersInjectors.injectMembers(this.presenterInjector, new RatingPresenter(this.apiClient.get(), this.viewProvider.get()));
    }

    public static Factory<RatingPresenter> create(MembersInjector<RatingPresenter> presenterInjector, Provider<ApiExecutor> apiClient, Provider<RatingControls> viewProvider) {
        return new RatingPresenterFactory(presenterInjector, apiClient, viewProvider);
    }
}
