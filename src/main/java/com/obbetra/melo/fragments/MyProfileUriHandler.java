package com.obbetra.melo.fragments;

import android.net.Uri;
import rx.functions.Action1;

/**
 * Routes each Uri that an Rx stream emits to one MyProfileFragment: call casts the value to Uri
 * and hands it to MyProfileFragment.cropImage with that fragment.
 */
final class MyProfileUriHandler implements Action1 {

    private final MyProfileFragment fragment;

    private MyProfileUriHandler(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MyProfileFragment fragment) {
        return new MyProfileUriHandler(fragment);
    }

    @Override
    public void call(Object uri) {
        MyProfileFragment.cropImage(fragment, (Uri) uri);
    }
}
