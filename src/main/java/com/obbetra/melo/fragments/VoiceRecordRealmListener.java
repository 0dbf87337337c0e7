/*
 * Realm collection listener that hands each changed RealmResults and its
 * OrderedCollectionChangeSet to VoiceRecordFragment.onVoiceSamplesChanged for the captured
 * fragment.
 */
package com.obbetra.melo.fragments;

final class VoiceRecordRealmListener implements io.realm.OrderedRealmCollectionChangeListener {
  private final VoiceRecordFragment fragment;

  private VoiceRecordRealmListener(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.OrderedRealmCollectionChangeListener create(VoiceRecordFragment fragment) {
    return new VoiceRecordRealmListener(fragment);
  }

  @Override
  public void onChange(Object object, io.realm.OrderedCollectionChangeSet changeSet) {
    // The changeSet is passed through untouched; only the results object is cast, and a
    // non-RealmResults value throws ClassCastException.
    VoiceRecordFragment.onVoiceSamplesChanged(fragment, (io.realm.RealmResults) object, changeSet);
  }
}
