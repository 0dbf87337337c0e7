/*
 * Assigns the tab's icon and badge fields by looking up their ids in the source view, failing if
 * either is absent. unbind nulls both fields and works once; a second call throws because the
 * target has been cleared.
 */
package com.obbetra.melo.uis.bottomNavigation;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;

public class BottomNavigationTab_ViewBinding implements Unbinder {
  private BottomNavigationTab target;

  public BottomNavigationTab_ViewBinding(BottomNavigationTab target, View source) {
    this.target = target;

    target.mTabIcon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'mTabIcon'", AppCompatImageView.class);
    target.mTabBadge = Utils.findRequiredView(source, R.id.tab_badge, "field 'mTabBadge'");
  }

  @Override
  public void unbind() {
    BottomNavigationTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIcon = null;
    target.mTabBadge = null;
  }
}
