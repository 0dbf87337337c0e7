/*
 * Realm transaction body that runs MessageFragment.saveMatchUsers with the captured fragment, the
 * captured list and the Realm passed to execute, so its writes through that Realm run inside the
 * transaction.
 */
package com.obbetra.melo.fragments;

import io.realm.Realm;
import java.util.List;

final class MessageSaveTransaction2 implements Realm.Transaction {
  private final MessageFragment fragment;

  private final List users;

  private MessageSaveTransaction2(MessageFragment fragment, List users) {
    this.fragment = fragment;
    this.users = users;
  }

  public static Realm.Transaction of(MessageFragment fragment, List users) {
    return new MessageSaveTransaction2(fragment, users);
  }

  @Override
  public void execute(Realm realm1) {
    MessageFragment.saveMatchUsers(fragment, users, realm1);
  }
}
