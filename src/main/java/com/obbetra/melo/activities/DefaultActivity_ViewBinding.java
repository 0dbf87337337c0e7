/*
 * Butter Knife binding that fills DefaultActivity's toolbar and title views from the inflated
 * layout, reads its padding dimension, and clears the two view fields on unbind.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbetra.melo.R;

public class DefaultActivity_ViewBinding implements Unbinder {

  private DefaultActivity target;

  public DefaultActivity_ViewBinding(DefaultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);

    // Resolved once at bind time; unbind leaves this int unchanged.
    target.horizontalPadding = source.getContext().getResources().getDimensionPixelSize(R.dimen.smallHorizontalPadding);
  }

  @Override
  public void unbind() {
    DefaultActivity target = this.target;
    // A second unbind fails fast rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }

}
