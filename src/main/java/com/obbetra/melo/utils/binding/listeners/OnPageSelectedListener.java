package com.obbetra.melo.utils.binding.listeners;

/**
 * The selection part of ViewPager.OnPageChangeListener, bindable on its own.
 */
public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
