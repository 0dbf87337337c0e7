package com.obbetra.melo.rating;

import com.pubnub.api.PubNub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingPresenterMembersInjector implements MembersInjector<RatingPresenter> {
    private final Provider<rx.subscriptions.CompositeSubscription> subscriptions;

    private final Provider<PubNub> pubNub;

    private final Provider<com.google.gson.Gson> gson;

    /**
     * The asserts run only with assertions enabled. Otherwise a null provider is accepted here and
     * fails later, in injectMembers.
     */
    public RatingPresenterMembersInjector(Provider<rx.subscriptions.CompositeSubscription> subscriptions, Provider<PubNub> pubNub, Provider<com.google.gson.Gson> gson) {
        assert subscriptions != null;
        this.subscriptions = subscriptions;
        assert pubNub != null;
        this.pubNub = pubNub;
        assert gson != null;
        this.gson = gson;
    }

    @Override
    public void injectMembers(RatingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() once per field, so whether instances are shared depends on
        // what each provider returns.
        instance.subscriptions = this.subscriptions.get();
        instance.pubNub = this.pubNub.get();
        instance.gson = this.gson.get();
    }

    public static MembersInjector<RatingPresenter> create(Provider<rx.subscriptions.CompositeSubscription> subscriptions, Provider<PubNub> pubNub, Provider<com.google.gson.Gson> gson) {
        return new RatingPresenterMembersInjector(subscriptions, pubNub, gson);
    }
}
