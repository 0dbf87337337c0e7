/*
 * Shared stateless error callback that hands each Throwable first to
 * NetworkErrorHandler.handleError and then to Logger.logException. If handling throws, the error
 * is never logged.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class StoreErrorHandlerAction implements Action1<Throwable> {
   private static final StoreErrorHandlerAction instance = new StoreErrorHandlerAction();

   private StoreErrorHandlerAction() {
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
