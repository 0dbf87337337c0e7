/*
 * Binds an Rx error callback to one MyProfileFragment: call casts the value to Throwable and
 * passes the fragment and the error to MyProfileFragment.onProfileError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class MyProfileErrorAction implements Action1 {

    private final MyProfileFragment fragment;

    private MyProfileErrorAction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MyProfileFragment fragment) {
        return new MyProfileErrorAction(fragment);
    }

    @Override
    public void call(Object throwable) {
        MyProfileFragment.onProfileError(fragment, (Throwable) throwable);
    }
}
