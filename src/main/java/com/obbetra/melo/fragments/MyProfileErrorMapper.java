/*
 * Turns an error into a value for one MyProfileFragment: call casts its argument to Throwable and
 * returns the result of MyProfileFragment.onImageError for the fragment and error.
 */
package com.obbetra.melo.fragments;

import rx.functions.Func1;

final class MyProfileErrorMapper implements Func1 {

    private final MyProfileFragment fragment;

    private MyProfileErrorMapper(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(MyProfileFragment fragment) {
        return new MyProfileErrorMapper(fragment);
    }

    @Override
    public Object call(Object throwable) {
        return MyProfileFragment.onImageError(fragment, (Throwable) throwable);
    }
}
