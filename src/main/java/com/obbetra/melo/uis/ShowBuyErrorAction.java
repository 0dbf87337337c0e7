package com.obbetra.melo.uis;

import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

/**
 * Shared stateless handler. Any error from the buy-intent request is reported and logged, and the
 * dialog stays open.
 */
final class ShowBuyErrorAction implements rx.b.b {

  private static final ShowBuyErrorAction INSTANCE = new ShowBuyErrorAction();

  private ShowBuyErrorAction() {
  }

  public static rx.b.b getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    Throwable throwable = (Throwable)object;
    NetworkErrorHandler.handleError(throwable);
    Logger.logException(throwable);
  }
}
