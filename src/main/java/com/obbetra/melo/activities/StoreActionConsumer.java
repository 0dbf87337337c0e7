/*
 * Fills the count and bonus labels of one store row from an action. The incoming value is the
 * row's position in the activity's view arrays.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Action;

import rx.functions.Action1;

final class StoreActionConsumer implements Action1 {
  private final StoreActivity activity;
  private final Action action;

  private StoreActionConsumer(StoreActivity activity, Action action) {
    this.activity = activity;
    this.action = action;
  }

  public static Action1 create(StoreActivity activity, Action action) {
    return new StoreActionConsumer(activity, action);
  }

  @Override
  public void call(Object position) {
    int index = (Integer) position;
    // Formats the standalone count with the default locale's grouping, for example 1200 becomes
    // "1,200" in an English locale.
    activity.mCountViews[index].setText(java.text.NumberFormat.getInstance().format(action.getStandalone()));
    if (action.getBonus() == 0) {
      // INVISIBLE rather than GONE, so the row keeps its layout space when there is no bonus.
      activity.mBonusViews[index].setVisibility(android.view.View.INVISIBLE);
    } else {
      activity.mBonusViews[index].setVisibility(android.view.View.VISIBLE);
      // A bonus of 500 shows as "+500".
      activity.mBonusViews[index].setText(String.format("+%s", java.text.NumberFormat.getInstance().format(action.getBonus())));
    }
  }
}
