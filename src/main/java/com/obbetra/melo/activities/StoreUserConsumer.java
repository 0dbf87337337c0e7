/*
 * Final step of a store purchase: it records the purchase screen, then stores the returned user in
 * Realm.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class StoreUserConsumer implements Action1 {
  private final StoreActivity activity;

  private StoreUserConsumer(StoreActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(StoreActivity activity) {
    return new StoreUserConsumer(activity);
  }

  @Override
  public void call(Object user) {
    // Logged for every emission, including a null user.
    com.obbetra.melo.utils.AnalyticsTracker.getInstance().logScreen("purchase");
    // A null user is not written; a non-null one is saved asynchronously, so the write may finish
    // after this method returns.
    if (user != null) {
      activity.realm.executeTransactionAsync(StoreUserTransaction.create((User) user));
    }
  }
}
