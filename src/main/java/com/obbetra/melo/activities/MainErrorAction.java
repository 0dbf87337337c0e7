/*
 * Shared stateless error callback that swallows every Throwable. A stream subscribed with it ends
 * quietly instead of raising an unhandled-error exception.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class MainErrorAction implements Action1<Throwable> {
   private static final MainErrorAction instance = new MainErrorAction();

   private MainErrorAction() {
   }

   public static Action1<Throwable> getInstance() {
      return instance;
   }

   @Override
   public void call(Throwable error) {
      // Location errors are ignored, as in MainActivity.onDataLoaded.
   }
}
