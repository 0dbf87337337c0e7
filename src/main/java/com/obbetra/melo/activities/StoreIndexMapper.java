package com.obbetra.melo.activities;

import rx.functions.Func1;

/**
 * This mapper holds no state, so one shared instance is reused. Any input that is not an Integer
 * throws ClassCastException.
 */
final class StoreIndexMapper implements Func1 {
  private static final StoreIndexMapper INSTANCE = new StoreIndexMapper();

  private StoreIndexMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object value) {
    return StoreActivity.mapIndex((Integer) value);
  }
}
