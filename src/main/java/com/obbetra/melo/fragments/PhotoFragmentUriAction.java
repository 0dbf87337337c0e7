package com.obbetra.melo.fragments;

import android.net.Uri;
import rx.functions.Action1;

/**
 * Binds an Rx callback over Uri values to one PhotoFragment: call casts the emitted value to Uri
 * and passes it with the fragment to PhotoFragment.cropImage.
 */
final class PhotoFragmentUriAction implements Action1 {

    private final PhotoFragment fragment;

    private PhotoFragmentUriAction(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PhotoFragment fragment) {
        return new PhotoFragmentUriAction(fragment);
    }

    @Override
    public void call(Object uri) {
        PhotoFragment.cropImage(fragment, (Uri) uri);
    }
}
