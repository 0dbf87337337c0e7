package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

/**
 * Binds an Rx callback over users to one MyProfileFragment: call casts the emitted value to User
 * and passes it, with the fragment, to MyProfileFragment.onProfileCompleted.
 */
final class MyProfileUserAction implements Action1 {

    private final MyProfileFragment fragment;

    private MyProfileUserAction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MyProfileFragment fragment) {
        return new MyProfileUserAction(fragment);
    }

    @Override
    public void call(Object user) {
        MyProfileFragment.onProfileCompleted(fragment, (User) user);
    }
}
