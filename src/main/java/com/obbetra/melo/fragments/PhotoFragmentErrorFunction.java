package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Wraps one PhotoFragment as an Rx Func1 over errors: call casts the value to Throwable and
 * returns whatever PhotoFragment.onImageError yields for that fragment and error.
 */
final class PhotoFragmentErrorFunction implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentErrorFunction(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentErrorFunction(fragment);
    }

    @Override
    public Object call(Object throwable) {
        return PhotoFragment.onImageError(fragment, (Throwable) throwable);
    }
}
