package com.obbetra.melo.fragments;

import com.obbetra.melo.models.viewModel.RatingListViewModel;
import rx.functions.Action1;

/**
 * Shares one stateless Action1 that casts each value to RatingListViewModel and calls
 * setOnRating(false) on it. A value of any other type fails the cast.
 */
final class RatingFragmentListAction implements Action1 {

    private static final RatingFragmentListAction INSTANCE = new RatingFragmentListAction();

    private RatingFragmentListAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object viewModel) {
        ((RatingListViewModel) viewModel).setOnRating(false);
    }
}
