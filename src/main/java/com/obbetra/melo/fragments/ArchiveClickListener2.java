/*
 * Adapts a view click into a call to ArchiveFragment.onArchiveClick, passing the fragment captured
 * at creation together with the clicked view.
 */
package com.obbetra.melo.fragments;

import android.view.View;

final class ArchiveClickListener2 implements View.OnClickListener {
  private final ArchiveFragment fragment;

  private ArchiveClickListener2(ArchiveFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(ArchiveFragment fragment) {
    return new ArchiveClickListener2(fragment);
  }

  @Override
  public void onClick(View view) {
    ArchiveFragment.onArchiveClick(fragment, view);
  }
}
