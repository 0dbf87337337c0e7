/*
 * Reports revenue for a consumed purchase from the activity's product details, then hands the
 * purchase to the activity's verifyPurchase. Missing details or a bad price field end the stream
 * in an error instead, and verification is skipped.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;

import rx.functions.Func1;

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
    Purchase consumed = (Purchase) purchase;
    // Revenue is reported from the product details before the receipt is checked on the server.
    if (activity.productDetails == null || !activity.productDetails.containsKey(consumed.getProductId())) {
      // Covers both a null details map and a product id that has no entry.
      return rx.Observable.error(new Throwable("There is no product"));
    }
    org.json.JSONObject productDetail = activity.productDetails.get(consumed.getProductId());
    try {
      // Prices are in micros, so 1990000 gives 1990000 / 1E06F = 1.99, reported as a float with
      // the currency code.
      com.obbetra.melo.utils.AdjustTracker.trackRevenue(productDetail.getLong("price_amount_micros") / 1E06F, productDetail.getString("price_currency_code"));
    } catch (org.json.JSONException e) {
      // A missing price field skips verification and ends the stream in this error.
      return rx.Observable.error(e);
    }
    return activity.verifyPurchase(consumed);
  }
}
