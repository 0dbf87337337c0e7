/*
 * Adapter that routes NestedScrollView scroll changes to the static
 * ScrollableFakeActionBar.handleNestedScrollChange, together with the bar it was created for. x
 * and y are the new scroll offsets; sx and sy are the old ones.
 */
package com.obbetra.melo.utils;

import android.support.v4.widget.NestedScrollView;

final class FakeActionBarScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final ScrollableFakeActionBar bar;

    private FakeActionBarScrollListener(ScrollableFakeActionBar bar) {
        this.bar = bar;
    }

    public static NestedScrollView.OnScrollChangeListener create(ScrollableFakeActionBar bar) {
        return new FakeActionBarScrollListener(bar);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int x, int y, int sx, int sy) {
        ScrollableFakeActionBar.handleNestedScrollChange(this.bar, v, x, y, sx, sy);
    }
}
