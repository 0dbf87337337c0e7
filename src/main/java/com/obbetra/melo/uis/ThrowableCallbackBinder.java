/*
 * RxJava action that casts each value it receives to Throwable and passes it, with the captured
 * connection, to PurchaseServiceConnection.handleConnectionError; any other type fails the cast.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

/* package */ final class ThrowableCallbackBinder implements Action1 {
  private final PurchaseServiceConnection owner;

  private ThrowableCallbackBinder(PurchaseServiceConnection owner) {
    this.owner = owner;
  }

  public static Action1 create(PurchaseServiceConnection owner) {
    return new ThrowableCallbackBinder(owner);
  }

  @Override public void call(Object object) {
    PurchaseServiceConnection.handleConnectionError(owner, (Throwable) object);
  }
}
