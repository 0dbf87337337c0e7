/*
 * Shared stateless error callback: it logs each Throwable, then passes it to
 * NetworkErrorHandler.handleError. TipSubscribeAction uses it for the photo change request.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class TipErrorAction implements Action1<Throwable> {
   private static final TipErrorAction instance = new TipErrorAction();

   private TipErrorAction() {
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
