package com.obbetra.melo.utils.binding.listeners;

/**
 * The scroll part of ViewPager.OnPageChangeListener, bindable on its own.
 */
public interface OnPageScrolledListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
