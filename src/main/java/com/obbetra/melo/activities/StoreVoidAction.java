package com.obbetra.melo.activities;

import rx.functions.Action1;

/**
 * Stateless shared instance; the Void argument can only be null and is forwarded to onSuccess as
 * is.
 */
final class StoreVoidAction implements Action1<Void> {
   private static final StoreVoidAction instance = new StoreVoidAction();

   private StoreVoidAction() {
   }

   public static Action1<Void> getInstance() {
      return instance;
   }

   @Override
   public void call(Void ignored) {
      // A finished step needs no more work, like the host's own completion handler.
   }
}
