package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

/* package */ final class BillingServiceFuncBinder implements Func1 {
  private final BillingView.BillingServiceHandler owner;

  private BillingServiceFuncBinder(BillingView.BillingServiceHandler owner) {
    this.owner = owner;
  }

  public static Func1 create(BillingView.BillingServiceHandler owner) {
    return new BillingServiceFuncBinder(owner);
  }

  /**
   * Maps each emitted billing service to the result of BillingServiceHandler.getBundle for the
   * held owner, returned untyped.
   */
  @Override public Object call(Object object) {
    return BillingView.BillingServiceHandler.getBundle(owner, (IInAppBillingService) object);
  }
}
