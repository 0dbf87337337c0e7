package com.obbetra.melo.activities;

import rx.functions.Action1;

/**
 * Holds the TipActivity$1 from creation and forwards each untyped result to handleResult with it.
 */
final class TipActivityAction implements Action1<Object> {
   private final TipActivity$1 owner;

   private TipActivityAction(TipActivity$1 owner) {
      this.owner = owner;
   }

   public static Action1<Object> create(TipActivity$1 owner) {
      return new TipActivityAction(owner);
   }

   @Override
   public void call(Object result) {
      TipActivity$1.handleResult(this.owner, result);
   }
}
