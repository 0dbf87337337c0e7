package com.obbetra.melo.fragments;

import rx.functions.Func1;

/**
 * Maps a String for one MyProfileFragment: call casts the value to String and returns whatever
 * MyProfileFragment.compressImage produces for that fragment and text.
 */
final class MyProfileStringFunction implements Func1 {

    private final MyProfileFragment fragment;

    private MyProfileStringFunction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(MyProfileFragment fragment) {
        return new MyProfileStringFunction(fragment);
    }

    @Override
    public Object call(Object text) {
        return MyProfileFragment.compressImage(fragment, (String) text);
    }
}
