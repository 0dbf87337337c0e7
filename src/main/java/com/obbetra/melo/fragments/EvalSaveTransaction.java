/*
 * Realm write-transaction body that hands the captured User and the transaction's Realm to
 * EvalFragment.saveEvalUser, so the save happens inside that transaction.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import io.realm.Realm;

final class EvalSaveTransaction implements Realm.Transaction {
  private final User user;

  private EvalSaveTransaction(User user) {
    this.user = user;
  }

  public static Realm.Transaction of(User user) {
    return new EvalSaveTransaction(user);
  }

  @Override
  public void execute(Realm realm) {
    EvalFragment.saveEvalUser(user, realm);
  }
}
