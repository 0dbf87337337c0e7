/*
 * Maps a click on the subscription option to the subscription product id and logs a store
 * analytics event on each click.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class StoreVoidMapper implements Func1 {
  private static final StoreVoidMapper INSTANCE = new StoreVoidMapper();

  private StoreVoidMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object ignorable) {
    com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent("store", "click_subscription");
    // The input is ignored, so every emission yields this same id.
    return "subscription_1002";
  }
}
