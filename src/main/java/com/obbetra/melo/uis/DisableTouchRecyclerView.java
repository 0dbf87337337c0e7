/*
 * RecyclerView that refuses every touch: dispatchTouchEvent returns false before any dispatch, so
 * neither the list nor its item views receive the gesture, and the parent learns the event was not
 * consumed.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * recycler view that ignores all touch events
 */
public class DisableTouchRecyclerView extends RecyclerView {

    public DisableTouchRecyclerView(Context context) {
        super(context);
    }

    public DisableTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
