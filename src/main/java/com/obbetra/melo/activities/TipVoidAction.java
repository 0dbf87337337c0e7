/*
 * On each Void event, finishes the TipActivity captured at creation without setting a result,
 * unlike TipUserAction.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class TipVoidAction implements Action1<Void> {
   private final TipActivity activity;

   private TipVoidAction(TipActivity activity) {
      this.activity = activity;
   }

   public static Action1<Void> create(TipActivity activity) {
      return new TipVoidAction(activity);
   }

   @Override
   public void call(Void ignored) {
      this.activity.finish();
   }
}
