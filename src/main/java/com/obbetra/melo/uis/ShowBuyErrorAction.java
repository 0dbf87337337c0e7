/*
 * Stateless singleton error callback for the buy-intent subscription: it casts the value to
 * Throwable, hands it to NetworkErrorHandler and then logs it.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

final class ShowBuyErrorAction implements rx.functions.Action1 {

  private static final ShowBuyErrorAction INSTANCE = new ShowBuyErrorAction();

  private ShowBuyErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object object) {
    Throwable throwable = (Throwable)object;
    NetworkErrorHandler.handleError(throwable);
    Logger.logException(throwable);
  }
}
