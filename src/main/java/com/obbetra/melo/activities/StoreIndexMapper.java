/*
 * Maps a clicked gem position to that gem's product id and reports the click to analytics. It
 * holds no state, so a single instance is shared.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class StoreIndexMapper implements Func1 {
  private static final StoreIndexMapper INSTANCE = new StoreIndexMapper();

  private StoreIndexMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object value) {
    int gemIndex = (Integer) value;
    java.util.Map<String, String> params = new java.util.HashMap<>();
    // The select_gem parameter is added only for an index inside gemProductIds; otherwise the
    // event is sent with an empty map.
    if (gemIndex >= 0 && gemIndex < StoreActivity.gemProductIds.length) {
      params.put("select_gem", "click_" + StoreActivity.gemProductIds[gemIndex]);
    }
    com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEventWithParams("store", "click_gem", params);
    // For index 1 this returns gemProductIds[1].
    return StoreActivity.gemProductIds[gemIndex];
  }
}
