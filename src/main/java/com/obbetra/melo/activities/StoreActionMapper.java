/*
 * Tests whether a store position belongs to a given action. It compares the gem product id at that
 * position with the action's name.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Action;

import rx.functions.Func1;

final class StoreActionMapper implements Func1 {
  private final Action action;

  private StoreActionMapper(Action action) {
    this.action = action;
  }

  public static Func1 create(Action action) {
    return new StoreActionMapper(action);
  }

  @Override
  public Object call(Object position) {
    // Index and cast are not checked; the position must be a valid Integer index.
    return StoreActivity.gemProductIds[(Integer) position].equals(action.getName());
  }
}
