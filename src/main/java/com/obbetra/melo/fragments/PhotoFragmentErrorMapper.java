package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Turns an error into a value for one PhotoFragment: call casts its argument to Throwable and
 * returns the result of PhotoFragment.onImageError for the fragment and error.
 */
final class PhotoFragmentErrorMapper implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentErrorMapper(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentErrorMapper(fragment);
    }

    @Override
    public Object call(Object throwable) {
        return PhotoFragment.onImageError(fragment, (Throwable) throwable);
    }
}
