package com.obbetra.melo.fragments;

import android.content.DialogInterface;

/**
 * Routes dialog clicks to one UserFragment: onClick forwards the fragment, the dialog and the
 * clicked index (which) unchanged to UserFragment.onMoreItemClick, which decides what each index
 * does.
 */
final class UserFragmentDialogClickListener implements DialogInterface.OnClickListener {

    private final UserFragment fragment;

    private UserFragmentDialogClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(UserFragment fragment) {
        return new UserFragmentDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserFragment.onMoreItemClick(fragment, dialog, which);
    }
}
