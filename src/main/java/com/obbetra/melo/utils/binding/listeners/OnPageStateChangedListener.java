package com.obbetra.melo.utils.binding.listeners;

/**
 * The scroll-state part of ViewPager.OnPageChangeListener, bindable on its own.
 */
public interface OnPageStateChangedListener {

    void onPageStateChanged(int state);
}
