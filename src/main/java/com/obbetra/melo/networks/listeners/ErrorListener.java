/*
 * Callback interface that takes an ErrorResponse and returns a boolean.
 */
package com.obbetra.melo.networks.listeners;

import com.obbetra.melo.networks.ErrorResponse;

public interface ErrorListener {

    boolean onError(ErrorResponse response);

}
