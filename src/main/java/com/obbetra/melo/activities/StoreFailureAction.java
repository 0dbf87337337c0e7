/*
 * Shared stateless error callback: each Throwable goes to NetworkErrorHandler.handleError, then to
 * Logger.logException. A failure during handling leaves it unlogged.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class StoreFailureAction implements Action1<Throwable> {
   private static final StoreFailureAction instance = new StoreFailureAction();

   private StoreFailureAction() {
   }

   public static Action1<Throwable> getInstance() {
      return instance;
   }

   @Override
   public void call(Throwable error) {
      com.obbetra.melo.utils.NetworkErrorHandler.handleError(error);
      com.obbetra.melo.utils.Logger.logException(error);
   }
}
