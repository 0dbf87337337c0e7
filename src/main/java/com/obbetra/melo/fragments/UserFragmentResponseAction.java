package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseCard;
import rx.functions.Action1;

/**
 * Binds an Rx callback over network responses to one UserFragment: call casts each emitted value
 * to ResponseCard and passes it, with the fragment, to UserFragment.onUserDetailResponse.
 */
final class UserFragmentResponseAction implements Action1 {

    private final UserFragment fragment;

    private UserFragmentResponseAction(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserFragment fragment) {
        return new UserFragmentResponseAction(fragment);
    }

    @Override
    public void call(Object response) {
        UserFragment.onUserDetailResponse(fragment, (ResponseCard) response);
    }
}
