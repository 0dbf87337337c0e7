/*
 * Applies each scroll offset to the bar's position and to its scaled view.
 */
package com.obbetra.melo.utils;

import rx.functions.Action1;

final class ScrollOffsetAction implements Action1 {

    private final ScrollableFakeActionBar bar;

    private ScrollOffsetAction(ScrollableFakeActionBar bar) {
        this.bar = bar;
    }

    static Action1 create(ScrollableFakeActionBar bar) {
        return new ScrollOffsetAction(bar);
    }

    @Override
    public void call(Object arg) {
        Integer scrollTop = (Integer)arg;
        int diff = bar.maxHeight - bar.minHeight;
        // Clamps the upward shift to the collapsible height. With heights 112 and 56, scrollTop 20
        // gives -20 and scrollTop 100 gives -56.
        int value = Math.max(-diff, -scrollTop);

        bar.setY(value);
        if ( bar.scaledView != null ) {
            if ( bar.scaleFactor != 0 ) {
                // View scale runs from 1 when expanded to 1/scaleFactor when collapsed. With
                // factor 2, value -56 of diff 56 gives scale 1, so the view scale is 0.5.
                float scale = bar.scaleFactor + (bar.scaleFactor-1)*(value/(float)diff);
                bar.scaledView.setScaleX(scale/bar.scaleFactor);
                bar.scaledView.setScaleY(scale/bar.scaleFactor);
            }
        }
    }
}
