/*
 * Unchecked exception that carries only a message and adds no fields or behavior.
 */
package com.obbetra.melo.networks.exception;

public class BillingException extends RuntimeException {

    public BillingException(String message) {
        super(message);
    }
}
