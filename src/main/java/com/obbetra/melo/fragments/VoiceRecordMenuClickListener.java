/*
 * View click listener tied to one MenuItem; each click calls VoiceRecordFragment.onSkipActionClick
 * with the captured fragment, that item and the clicked view.
 */
package com.obbetra.melo.fragments;

import android.view.MenuItem;
import android.view.View;

final class VoiceRecordMenuClickListener implements View.OnClickListener {
  private final VoiceRecordFragment fragment;

  private final MenuItem item;

  private VoiceRecordMenuClickListener(VoiceRecordFragment fragment, MenuItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  public static View.OnClickListener create(VoiceRecordFragment fragment, MenuItem item) {
    return new VoiceRecordMenuClickListener(fragment, item);
  }

  @Override
  public void onClick(View view) {
    // The item is fixed at creation, so this listener always reports the same MenuItem, whichever
    // view it is attached to.
    VoiceRecordFragment.onSkipActionClick(fragment, item, view);
  }
}
