package com.obbetra.melo.activities;

import android.view.View;

import butterknife.Unbinder;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.SnapRecyclerView;

/**
 * Binds intro_pager to mRecyclerView; onCreate uses this field once binding has run.
 */
public class IntroActivity_ViewBinding implements Unbinder {

  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.a_2.a(source, R.id.intro_pager, "field 'mRecyclerView'", SnapRecyclerView.class);
  }

}
