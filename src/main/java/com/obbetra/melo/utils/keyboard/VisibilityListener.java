/*
 * Callback given true or false each time the keyboard visibility flips.
 */
package com.obbetra.melo.utils.keyboard;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
