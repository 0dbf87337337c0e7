/*
 * Realm transaction that stores the response's card statuses and numbers them by their position in
 * the list.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseAction;

import io.realm.Realm;

final class SplashSaveTransaction implements Realm.Transaction {
  private final ResponseAction action;

  private SplashSaveTransaction(ResponseAction action) {
    this.action = action;
  }

  public static Realm.Transaction create(ResponseAction action) {
    return new SplashSaveTransaction(action);
  }

  @Override
  public void execute(Realm r) {
    int order = 0;
    // Ids follow list order: the first status gets 0 and the third gets 2, so a reordered list
    // renumbers the statuses.
    for (com.obbetra.melo.enums.StatusItem status : action.getCardStatuses()) {
      status.setStatusId(order);
      order++;
      // Each status is written after its id is set; a stored object with the same primary key is
      // updated.
      r.copyToRealmOrUpdate(status);
    }
  }
}
