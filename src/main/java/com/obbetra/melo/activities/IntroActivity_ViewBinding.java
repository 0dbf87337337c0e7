/*
 * Butter Knife binding that looks up IntroActivity's SnapRecyclerView pager and clears it on
 * unbind. Binding throws if the layout lacks intro_pager or that view has another type.
 */
package com.obbetra.melo.activities;

import android.view.View;

import butterknife.Unbinder;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.SnapRecyclerView;

public class IntroActivity_ViewBinding implements Unbinder {

  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.intro_pager, "field 'mRecyclerView'", SnapRecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }

}
