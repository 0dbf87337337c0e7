/*
 * Wraps one MyProfileFragment as an Rx Func1 over errors: call casts the value to Throwable and
 * returns whatever MyProfileFragment.onImageError yields for that fragment and error.
 */
package com.obbetra.melo.fragments;

import rx.functions.Func1;

final class MyProfileErrorFunction implements Func1 {

    private final MyProfileFragment fragment;

    private MyProfileErrorFunction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(MyProfileFragment fragment) {
        return new MyProfileErrorFunction(fragment);
    }

    @Override
    public Object call(Object throwable) {
        return MyProfileFragment.onImageError(fragment, (Throwable) throwable);
    }
}
