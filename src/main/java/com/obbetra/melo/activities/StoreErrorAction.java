/*
 * Shared stateless error callback that logs each Throwable and then passes it to
 * NetworkErrorHandler.handleError. The order is the reverse of StoreErrorHandlerAction's.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

/**
 * Stateless shared instance that forwards every error unchanged to StoreActivity.onError.
 */
final class StoreErrorAction implements Action1<Throwable> {
   private static final StoreErrorAction instance = new StoreErrorAction();

   private StoreErrorAction() {
   }

   public static Action1<Throwable> getInstance() {
      return instance;
   }

   @Override
   public void call(Throwable error) {
      com.obbetra.melo.utils.Logger.logException(error);
      com.obbetra.melo.utils.NetworkErrorHandler.handleError(error);
   }
}
