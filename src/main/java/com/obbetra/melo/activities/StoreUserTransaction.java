/*
 * Realm transaction that writes one user, updating the stored copy when its primary key already
 * exists.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import io.realm.Realm;

final class StoreUserTransaction implements Realm.Transaction {
  private final User user;

  private StoreUserTransaction(User user) {
    this.user = user;
  }

  public static Realm.Transaction create(User user) {
    return new StoreUserTransaction(user);
  }

  @Override
  public void execute(Realm r) {
    // Runs inside whichever transaction executes it; here that is an async one.
    r.copyToRealmOrUpdate(user);
  }
}
