/*
 * Wraps a throwable's message in an unchecked exception; the constructor is private, so instances
 * come only from fromThrowable and each is logged on creation.
 */
package com.obbetra.melo.networks.exception;

import com.obbetra.melo.utils.Logger;

public class RetrofitNetworkException extends RetrofitException {

  public static RetrofitNetworkException fromThrowable(Throwable e) {
    return new RetrofitNetworkException(e.getMessage());
  }

  private RetrofitNetworkException(String message) {
    super(message);
    Logger.logException(this);
  }
}
