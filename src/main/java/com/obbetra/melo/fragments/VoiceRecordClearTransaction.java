/*
 * Shared Realm transaction body whose execute calls VoiceRecordFragment.clearVoiceSamples with the
 * transaction's realm.
 */
package com.obbetra.melo.fragments;

import io.realm.Realm;

final class VoiceRecordClearTransaction implements Realm.Transaction {
  /**
   * It has no fields, so one instance serves every caller of getInstance().
   */
  private static final VoiceRecordClearTransaction INSTANCE = new VoiceRecordClearTransaction();

  private VoiceRecordClearTransaction() {
  }

  public static Realm.Transaction getInstance() {
    return INSTANCE;
  }

  @Override
  public void execute(Realm realm) {
    VoiceRecordFragment.clearVoiceSamples(realm);
  }
}
