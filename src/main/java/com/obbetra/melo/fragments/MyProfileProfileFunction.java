package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Profile;
import rx.functions.Func1;

/**
 * Wraps one MyProfileFragment as an Rx Func1 over profiles: call casts its argument to Profile and
 * returns the result of MyProfileFragment.completeProfile for that fragment.
 */
final class MyProfileProfileFunction implements Func1 {

    private final MyProfileFragment fragment;

    private MyProfileProfileFunction(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(MyProfileFragment fragment) {
        return new MyProfileProfileFunction(fragment);
    }

    @Override
    public Object call(Object profile) {
        return MyProfileFragment.completeProfile(fragment, (Profile) profile);
    }
}
