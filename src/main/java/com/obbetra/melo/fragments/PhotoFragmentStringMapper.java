package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Binds one PhotoFragment to an Rx Func1 over strings: call casts its argument to String and
 * returns PhotoFragment.compressImage's result for the fragment.
 */
final class PhotoFragmentStringMapper implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentStringMapper(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentStringMapper(fragment);
    }

    @Override
    public Object call(Object text) {
        return PhotoFragment.compressImage(fragment, (String) text);
    }
}
