/*
 * Stateless singleton filter predicate that passes a billing service only when it is non-null, so
 * a null binder interface ends the stream with no item.
 */
package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

final class IsServiceConnectedFunc implements rx.functions.Func1 {

  private static final IsServiceConnectedFunc INSTANCE = new IsServiceConnectedFunc();

  private IsServiceConnectedFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    IInAppBillingService service = (IInAppBillingService)object;
    return service != null;
  }
}
