package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Binds one MyProfileFragment to an Rx Func1 over strings: call casts its argument to String and
 * returns MyProfileFragment.compressImage's result for the fragment.
 */
final class MyProfileStringMapper implements Func1 {

    private final MyProfileFragment fragment;

    private MyProfileStringMapper(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(MyProfileFragment fragment) {
        return new MyProfileStringMapper(fragment);
    }

    @Override
    public Object call(Object text) {
        return MyProfileFragment.compressImage(fragment, (String) text);
    }
}
