/*
 * Sizes the drag shadow as the view's width and height times its scale, with the touch point at
 * the centre, and draws it by briefly laying the view out at that size.
 */
package com.obbetra.melo.uis;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.obbetra.melo.utils.Logger;

/**
 * Drag shadow that draws the dragged view at its current scale.
 */
public class ViewDragShadowBuilder extends View.DragShadowBuilder {
    private int shadowWidth;
    private int shadowHeight;

    private int shadowLeft;
    private int shadowTop;

    private int shadowRight;
    private int shadowBottom;

    public ViewDragShadowBuilder(View view) {
        super(view);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        View view = getView();
        if (view != null) {
            shadowLeft = view.getLeft();
            shadowTop = view.getTop();

            shadowRight = view.getRight();
            shadowBottom = view.getBottom();

            // For example, a 200 by 100 view at scale 0.5 gives a 100 by 50 shadow with the touch
            // point at 50, 25; the cast drops any fraction.
            shadowWidth = (int) (view.getWidth() * view.getScaleX());
            shadowHeight = (int) (view.getHeight() * view.getScaleY());

            shadowSize.set(shadowWidth, shadowHeight);
            touchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
        } else {
            Logger.logError("Asked for drag thumb metrics but no view");
        }
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        View view = getView();
        if (view != null) {
            view.layout(shadowLeft, shadowTop, shadowLeft + shadowWidth, shadowTop + shadowHeight);
            view.draw(canvas);
            // Restores the bounds saved in onProvideShadowMetrics so the real view keeps its
            // layout position after drawing; those fields hold valid values only once the metrics
            // have been provided.
            view.layout(shadowLeft, shadowTop, shadowRight, shadowBottom);
        } else {
            Logger.logError("Asked to draw drag shadow but no view");
        }
    }
}
