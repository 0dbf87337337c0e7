/*
 * Maps a store position to the click stream of the gem view at that position, with each click
 * turned into that gem's product id.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class StoreIntegerHandler implements Func1 {
  private final StoreActivity activity;

  private StoreIntegerHandler(StoreActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(StoreActivity activity) {
    return new StoreIntegerHandler(activity);
  }

  @Override
  public Object call(Object position) {
    // Each click becomes the fixed position, then StoreIndexMapper logs it and yields the product
    // id.
    return com.jakewharton.rxbinding.view.RxView.clicks(activity.mGemSetViews[(Integer) position]).map(StoreIntegerMapper.create((Integer) position)).map(StoreIndexMapper.getInstance());
  }
}
