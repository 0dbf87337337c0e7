package com.obbetra.melo.recyclerviews.scroll;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Scrolls a horizontal list until the target page's left edge meets the list's left edge. Pages
 * are pagerWidth wide and separated by viewMargin, so a snap never travels more than one such span
 * at a time; longer jumps take the time of one span.
 */
public class SnapSmoothScroller extends LinearSmoothScroller {

    private final int pagerWidth;
    private final int viewMargin;
    /**
     * Milliseconds to travel one inch; LinearSmoothScroller's own default is 25.
     */
    private float millisecondsPerInch = 25f;

    public SnapSmoothScroller(Context context, int pagerWidth, int viewMargin) {
        super(context);
        this.pagerWidth = pagerWidth;
        this.viewMargin = viewMargin;
    }

    public SnapSmoothScroller withSpeed(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
        return this;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return millisecondsPerInch / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return super.calculateTimeForScrolling(Math.min(Math.abs(dx), pagerWidth + viewMargin));
    }

    /**
     * The page itself, not its decorated bounds, is aligned, so the margin before it scrolls out of
     * view.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        return layoutManager.getPaddingLeft() - view.getLeft();
    }
}
