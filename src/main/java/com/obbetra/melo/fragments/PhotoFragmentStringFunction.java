package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Maps a String for one PhotoFragment: call casts the value to String and returns whatever
 * PhotoFragment.compressImage produces for that fragment and text.
 */
final class PhotoFragmentStringFunction implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentStringFunction(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentStringFunction(fragment);
    }

    @Override
    public Object call(Object text) {
        return PhotoFragment.compressImage(fragment, (String) text);
    }
}
