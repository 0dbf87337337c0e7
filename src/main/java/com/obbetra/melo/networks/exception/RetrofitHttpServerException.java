/*
 * Wraps a throwable's message in an unchecked exception; only fromThrowable can create one, and
 * each new instance is passed to Logger.logException.
 */
package com.obbetra.melo.networks.exception;

import com.obbetra.melo.utils.Logger;

public class RetrofitHttpServerException extends RetrofitException {

  public static RetrofitHttpServerException fromThrowable(Throwable e) {
    return new RetrofitHttpServerException(e.getMessage());
  }

  private RetrofitHttpServerException(String message) {
    super(message);
    Logger.logException(this);
  }
}
