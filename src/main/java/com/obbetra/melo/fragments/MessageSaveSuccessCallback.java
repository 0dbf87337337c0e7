/*
 * Realm success callback that runs after the transaction commits and calls
 * MessageFragment.onSaveSuccess with the stored fragment and list.
 */
package com.obbetra.melo.fragments;

import io.realm.Realm;
import java.util.List;

final class MessageSaveSuccessCallback implements Realm.Transaction.OnSuccess {
  private final MessageFragment fragment;

  /**
   * Stored by reference, not copied, so onSaveSuccess sees any later changes to the list.
   */
  private final List users;

  private MessageSaveSuccessCallback(MessageFragment fragment, List users) {
    this.fragment = fragment;
    this.users = users;
  }

  public static Realm.Transaction.OnSuccess of(MessageFragment fragment, List users) {
    return new MessageSaveSuccessCallback(fragment, users);
  }

  @Override
  public void onSuccess() {
    MessageFragment.onSaveSuccess(fragment, users);
  }
}
