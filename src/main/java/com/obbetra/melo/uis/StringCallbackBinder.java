/*
 * RxJava action that casts each emitted value to String and passes it, with the captured
 * connection, to PurchaseServiceConnection.updateTitle; a value that is not a String fails the
 * cast.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

/* package */ final class StringCallbackBinder implements Action1 {
  private final PurchaseServiceConnection owner;

  private StringCallbackBinder(PurchaseServiceConnection owner) {
    this.owner = owner;
  }

  public static Action1 create(PurchaseServiceConnection owner) {
    return new StringCallbackBinder(owner);
  }

  @Override public void call(Object object) {
    PurchaseServiceConnection.updateTitle(owner, (String) object);
  }
}
