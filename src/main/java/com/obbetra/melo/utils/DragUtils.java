package com.obbetra.melo.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Drag-and-drop helpers for the photo screens.
 */
public class DragUtils {

    private DragUtils() {
    }

    /**
     * Sets the listener on the root view and on every view inside it, at any depth, so every
     * photo slot of the layout is a drop target without being named one by one.
     */
    public static void registerDragListener(View rootLayout, View.OnDragListener listener) {
        if (rootLayout == null) {
            return;
        }
        rootLayout.setOnDragListener(listener);
        if (rootLayout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootLayout;
            for (int i = 0; i < group.getChildCount(); i++) {
                registerDragListener(group.getChildAt(i), listener);
            }
        }
    }
}
