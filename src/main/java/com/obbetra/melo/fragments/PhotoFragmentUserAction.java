package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

/**
 * Binds an Rx callback over users to one PhotoFragment: call casts the emitted value to User and
 * passes it, with the fragment, to PhotoFragment.onSignUpCompleted.
 */
final class PhotoFragmentUserAction implements Action1 {

    private final PhotoFragment fragment;

    private PhotoFragmentUserAction(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PhotoFragment fragment) {
        return new PhotoFragmentUserAction(fragment);
    }

    @Override
    public void call(Object user) {
        PhotoFragment.onSignUpCompleted(fragment, (User) user);
    }
}
