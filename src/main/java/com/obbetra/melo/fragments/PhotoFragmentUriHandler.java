package com.obbetra.melo.fragments;

import android.net.Uri;
import rx.functions.Action1;

/**
 * Routes each Uri that an Rx stream emits to one PhotoFragment: call casts the value to Uri and
 * hands it to PhotoFragment.cropImage with that fragment.
 */
final class PhotoFragmentUriHandler implements Action1 {

    private final PhotoFragment fragment;

    private PhotoFragmentUriHandler(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PhotoFragment fragment) {
        return new PhotoFragmentUriHandler(fragment);
    }

    @Override
    public void call(Object uri) {
        PhotoFragment.cropImage(fragment, (Uri) uri);
    }
}
