package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Maps an Integer for one PhotoFragment: call casts its argument to Integer and returns whatever
 * PhotoFragment.completeSignUp produces for the fragment and that value.
 */
final class PhotoFragmentIntegerMapper implements Func1 {

    private final PhotoFragment fragment;

    private PhotoFragmentIntegerMapper(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(PhotoFragment fragment) {
        return new PhotoFragmentIntegerMapper(fragment);
    }

    @Override
    public Object call(Object value) {
        return PhotoFragment.completeSignUp(fragment, (Integer) value);
    }
}
