package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

/**
 * Stateless shared check that returns false for a null service.
 */
final class IsServiceConnectedFunc implements rx.b.f {

  private static final IsServiceConnectedFunc INSTANCE = new IsServiceConnectedFunc();

  private IsServiceConnectedFunc() {
  }

  public static rx.b.f getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object object) {
    IInAppBillingService service = (IInAppBillingService)object;
    return service != null;
  }
}
