/*
 * Unchecked exception that carries only a message and adds no fields or behavior.
 */
package com.obbetra.melo.networks.exception;

public class BuyGemException extends RuntimeException {

  public BuyGemException(String message) {
    super(message);
  }
}
