/*
 * Routes an Rx error to NetworkErrorHandler.handleError. One stateless shared instance serves
 * every caller, and a non-Throwable argument fails the cast.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;
import rx.functions.Action1;

final class ErrorReportAction implements Action1 {
  private static final ErrorReportAction INSTANCE = new ErrorReportAction();

  private ErrorReportAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable1) {
    NetworkErrorHandler.handleError((Throwable) throwable1);
  }
}
