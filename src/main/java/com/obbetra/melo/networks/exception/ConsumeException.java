/*
 * Unchecked exception that carries only a message and adds no fields or behavior.
 */
package com.obbetra.melo.networks.exception;

public class ConsumeException extends RuntimeException {

  public ConsumeException(String message) {
    super(message);
  }
}
