package com.obbetra.melo.fragments;

import rx.d_2;
import rx.j;

/**
 * The argument is cast to j, so a subscriber of any other type throws ClassCastException here.
 */
final class MyProfileSubscriptionAction implements d_2.a_2 {

    private final MyProfileFragment fragment;

    private MyProfileSubscriptionAction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static d_2.a_2 create(MyProfileFragment fragment) {
        return new MyProfileSubscriptionAction(fragment);
    }

    @Override
    public void call(Object subscriber) {
        MyProfileFragment.access$2500(fragment, (j) subscriber);
    }
}
