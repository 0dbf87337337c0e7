package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Binds one PhotoFragment to an Rx Func1 over integers: call casts the value to Integer and
 * returns PhotoFragment.checkPhotoCount's result for that fragment and number.
 */
final class PhotoFragmentIntegerFunction implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentIntegerFunction(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentIntegerFunction(fragment);
    }

    @Override
    public Object call(Object value) {
        return PhotoFragment.checkPhotoCount(fragment, (Integer) value);
    }
}
