package com.obbetra.melo.uis;

import rx.functions.Action1;

/* package */ final class ThrowableCallbackBinder implements Action1 {
  private final BillingView.BillingServiceHandler owner;

  private ThrowableCallbackBinder(BillingView.BillingServiceHandler owner) {
    this.owner = owner;
  }

  public static Action1 create(BillingView.BillingServiceHandler owner) {
    return new ThrowableCallbackBinder(owner);
  }

  /**
   * Routes each emitted Throwable to BillingServiceHandler.onError for the held owner; other types
   * fail the cast.
   */
  @Override public void call(Object object) {
    BillingView.BillingServiceHandler.onError(owner, (Throwable) object);
  }
}
