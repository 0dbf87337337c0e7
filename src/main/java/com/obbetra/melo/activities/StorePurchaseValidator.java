package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;

import rx.functions.Func1;

/**
 * Func1 that casts its input to Purchase and returns StoreActivity.validatePurchase's value for
 * the bound activity.
 */
final class StorePurchaseValidator implements Func1 {
  private final StoreActivity activity;

  private StorePurchaseValidator(StoreActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(StoreActivity activity) {
    return new StorePurchaseValidator(activity);
  }

  @Override
  public Object call(Object purchase) {
    return StoreActivity.validatePurchase(activity, (Purchase) purchase);
  }
}
