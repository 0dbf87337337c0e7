package com.obbetra.melo.activities;

import rx.functions.Func1;

final class SplashFlagMapper implements Func1 {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final SplashFlagMapper INSTANCE = new SplashFlagMapper();

  private SplashFlagMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object boolean_) {
    // Returns its input unchanged, so a Boolean stream passes through as it is.
    return boolean_;
  }
}
