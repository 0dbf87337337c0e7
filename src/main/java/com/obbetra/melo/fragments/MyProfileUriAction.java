package com.obbetra.melo.fragments;

import android.net.Uri;
import rx.functions.Action1;

/**
 * Binds an Rx callback over Uri values to one MyProfileFragment: call casts the emitted value to
 * Uri and passes it with the fragment to MyProfileFragment.cropImage.
 */
final class MyProfileUriAction implements Action1 {

    private final MyProfileFragment fragment;

    private MyProfileUriAction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MyProfileFragment fragment) {
        return new MyProfileUriAction(fragment);
    }

    @Override
    public void call(Object uri) {
        MyProfileFragment.cropImage(fragment, (Uri) uri);
    }
}
