/*
 * RecyclerView that snaps to items. A fling faster than 2000 px/s in x becomes a smooth scroll one
 * item forward or back. A slower fling, and each return to idle, snaps to the last visible item.
 * All of these go through one SnapSmoothScroller built from the display width and the item margin.
 * The casts require a LinearLayoutManager, and an adapter must be set before any fling or scroll.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.scroll.SnapSmoothScroller;
import com.obbetra.melo.utils.Logger;

public class SnapRecyclerView extends RecyclerView {

    private SmoothScroller snapScroller;

    public SnapRecyclerView(Context context) {
        this(context, null);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Takes the whole display width, not this view's measured width, and fixes it at
        // construction.
        int pagerWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int viewMargin = context.getResources().getDimensionPixelSize(R.dimen.intro_item_margin);
        snapScroller = new SnapSmoothScroller(context, pagerWidth, viewMargin).withSpeed(100.0F);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        // define a threshold for velocity
        if(Math.abs(velocityX) > 2000) {
            int lastVisiblePosition = llm.findLastVisibleItemPosition();
            int firstVisiblePosition = llm.findFirstVisibleItemPosition();
            View firstItemView = llm.findViewByPosition(firstVisiblePosition);

            Logger.logError(velocityX + "");

            // snap to next page if scrolling to right
            if(velocityX > 0) {
                Logger.logError(Math.min(lastVisiblePosition, getAdapter().getItemCount() - 1) + "");
                // No snap starts when the first visible item is already the last one. Example:
                // with 5 items and items 2 to 3 visible, the target is min(3, 4) = 3.
                if(firstVisiblePosition < getAdapter().getItemCount() - 1) {
                    snapScroller.setTargetPosition(Math.min(lastVisiblePosition, getAdapter().getItemCount() - 1));
                    getLayoutManager().startSmoothScroll(snapScroller);
                    // Returning true reports the fling as handled; super.fling is never called, so
                    // the default fling motion does not run.
                    return true;
                }
            } else {
                // snap to previous page if scrolling to left
                if(lastVisiblePosition > 0) {
                    // snap to the item before the first visible one when that one starts past the left edge
                    if(firstItemView.getLeft() > 0 && firstVisiblePosition > 0)
                        snapScroller.setTargetPosition(Math.max(firstVisiblePosition - 1, 0));
                    else
                        snapScroller.setTargetPosition(Math.max(firstVisiblePosition, 0));
                    getLayoutManager().startSmoothScroll(snapScroller);
                    return true;
                }
            }
        } else {
            snapToNearestItem();
        }

        return false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Logger.logError("onScrollStateChanged " + state);
        // State 0 is SCROLL_STATE_IDLE, so every time scrolling stops, including after a snap, it
        // snaps to the nearest item again.
        if(state == 0) {
            snapToNearestItem();
        }
    }

    // snap to the last visible item, unless only the first item is showing
    private void snapToNearestItem() {
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        int lastVisiblePosition = llm.findLastVisibleItemPosition();
        int firstVisiblePosition = llm.findFirstVisibleItemPosition();

        if(lastVisiblePosition == firstVisiblePosition && firstVisiblePosition == 0)
            return;

        // Example: with items 2 and 3 partly visible in a list of 5, the target is min(3, 4) = 3.
        snapScroller.setTargetPosition(Math.min(lastVisiblePosition, getAdapter().getItemCount() - 1));
        getLayoutManager().startSmoothScroll(snapScroller);
    }
}
