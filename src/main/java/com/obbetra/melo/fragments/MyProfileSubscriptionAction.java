package com.obbetra.melo.fragments;

import rx.Observable;
import rx.Subscriber;

/**
 * Supplies the subscribe logic for an Observable tied to one MyProfileFragment. On each
 * subscription, call casts the subscriber to Subscriber and hands it, with the fragment, to
 * MyProfileFragment.onProfileSubscribe.
 */
final class MyProfileSubscriptionAction implements Observable.OnSubscribe {

    private final MyProfileFragment fragment;

    private MyProfileSubscriptionAction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Observable.OnSubscribe create(MyProfileFragment fragment) {
        return new MyProfileSubscriptionAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        MyProfileFragment.onProfileSubscribe(fragment, (Subscriber) subscriber);
    }
}
