package com.obbetra.melo.fragments;

import io.realm.ag;
import io.realm.ar;

final class ArchiveFragmentChangeListener implements ag {

    private final ArchiveFragment fragment;

    private ArchiveFragmentChangeListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    public static ag create(ArchiveFragment fragment) {
        return new ArchiveFragmentChangeListener(fragment);
    }

    @Override
    public void a(Object results) {
        // The raw argument is cast to ar before delegation, and any other type throws
        // ClassCastException here.
        ArchiveFragment.access$2800(fragment, (ar) results);
    }
}
