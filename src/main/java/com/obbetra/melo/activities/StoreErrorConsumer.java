/*
 * Error consumer for store streams that passes each error to the shared network error handler and
 * then logs it. It holds no state, so one instance is shared.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class StoreErrorConsumer implements Action1 {
  private static final StoreErrorConsumer INSTANCE = new StoreErrorConsumer();

  private StoreErrorConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    // The handler sees the error before it is logged.
    com.obbetra.melo.utils.NetworkErrorHandler.handleError((Throwable) throwable);
    com.obbetra.melo.utils.Logger.logException((Throwable) throwable);
  }
}
