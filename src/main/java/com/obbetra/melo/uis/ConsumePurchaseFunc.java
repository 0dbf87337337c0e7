/*
 * Adapts PurchaseDialog.consumePurchase to a flatMap step: each value is cast to Purchase, and
 * anything else throws ClassCastException, then the consume Observable the dialog builds for it is
 * returned.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.Purchase;

final class ConsumePurchaseFunc implements rx.functions.Func1 {

  private final PurchaseDialog dialog;

  private ConsumePurchaseFunc(PurchaseDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Func1 create(PurchaseDialog dialog) {
    return new ConsumePurchaseFunc(dialog);
  }

  @Override
  public Object call(Object object) {
    Purchase purchase = (Purchase)object;
    return dialog.consumePurchase(purchase);
  }
}
