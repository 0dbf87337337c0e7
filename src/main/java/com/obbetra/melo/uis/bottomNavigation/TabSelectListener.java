/*
 * Callback that receives the view id of the newly selected tab.
 */
package com.obbetra.melo.uis.bottomNavigation;

import android.support.annotation.IdRes;

public interface TabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
