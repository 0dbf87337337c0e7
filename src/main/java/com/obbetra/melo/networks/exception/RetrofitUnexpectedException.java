/*
 * Wraps a throwable's message in an unchecked exception; fromThrowable is the only factory, and
 * every instance passes itself to Logger.logException.
 */
package com.obbetra.melo.networks.exception;

import com.obbetra.melo.utils.Logger;

public class RetrofitUnexpectedException extends RetrofitException {

  public static RetrofitUnexpectedException fromThrowable(Throwable e) {
    return new RetrofitUnexpectedException(e.getMessage());
  }

  private RetrofitUnexpectedException(String message) {
    super(message);
    Logger.logException(this);
  }
}
