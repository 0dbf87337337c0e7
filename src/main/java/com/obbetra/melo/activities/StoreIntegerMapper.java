/*
 * Maps any input to the Integer it was built with, tying each click to a fixed value.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class StoreIntegerMapper implements Func1 {
  private final Integer value;

  private StoreIntegerMapper(Integer value) {
    this.value = value;
  }

  public static Func1 create(Integer value) {
    return new StoreIntegerMapper(value);
  }

  @Override
  public Object call(Object ignorable) {
    // The input is ignored; null is returned only if built with null.
    return value;
  }
}
