/*
 * Realm transaction body that saves one captured List through
 * VoiceRecordFragment.saveVoiceSamples, using the transaction's realm.
 */
package com.obbetra.melo.fragments;

import java.util.List;

import io.realm.Realm;

final class VoiceRecordSaveTransaction implements Realm.Transaction {
  /**
   * The reference is stored as given, so the caller's later changes to the list are seen when
   * execute runs.
   */
  private final List list;

  private VoiceRecordSaveTransaction(List list) {
    this.list = list;
  }

  public static Realm.Transaction create(List list) {
    return new VoiceRecordSaveTransaction(list);
  }

  @Override
  public void execute(Realm realm) {
    VoiceRecordFragment.saveVoiceSamples(list, realm);
  }
}
