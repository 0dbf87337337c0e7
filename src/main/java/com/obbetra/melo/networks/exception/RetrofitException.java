/*
 * Abstract unchecked base for the HTTP client, HTTP server, network and unexpected exceptions; it
 * holds only a message.
 */
package com.obbetra.melo.networks.exception;

public abstract class RetrofitException extends RuntimeException{

    public RetrofitException(String message) {
        super(message);
    }
}
