/*
 * Turns a server user response into its user. When the purchase is the subscription product, it
 * also sends a tracking event.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func1;

final class StorePurchaseMapper implements Func1 {
  private final Purchase purchase;

  private StorePurchaseMapper(Purchase purchase) {
    this.purchase = purchase;
  }

  public static Func1 create(Purchase purchase) {
    return new StorePurchaseMapper(purchase);
  }

  @Override
  public Object call(Object response) {
    // Only the subscription product triggers the event; gem purchases go straight to the user.
    if (purchase.getProductId().equals("subscription_1002")) {
      com.obbetra.melo.utils.AdjustTracker.trackEvent("ADJUST_EVENT_TOKEN");
    }
    // The cast fails for any response that is not a ResponseUser.
    return ((ResponseUser) response).getUser();
  }
}
