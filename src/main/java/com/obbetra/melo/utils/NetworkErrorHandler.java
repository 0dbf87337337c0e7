/*
 * Turns request failures into user feedback on the current screen. handleError passes Retrofit
 * exceptions on and shows any other throwable's localized message as a toast. For Retrofit errors:
 * network failures get a fixed toast, HTTP client errors get a dialog or toast built from the
 * server's error body, and any other kind shows the exception message. An optional listener may
 * claim the error body first.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.widget.Toast;

import com.obbetra.melo.R;
import com.obbetra.melo.networks.ErrorResponse;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.networks.exception.RetrofitHttpClientException;
import com.obbetra.melo.networks.exception.RetrofitNetworkException;
import com.obbetra.melo.networks.listeners.ErrorListener;
import com.obbetra.melo.uis.AlertToastHelper;

public class NetworkErrorHandler {

    public static void handleError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            handleRetrofitError((RetrofitException) throwable);
        } else {
            Context context = ActivityLifecycleTracker.getInstance().getCurrentContext();
            if (context != null) {
                AlertToastHelper.showToast(context, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    public static void handleRetrofitError(RetrofitException exception) {
        handleRetrofitErrorWithListener(exception, null);
    }

    public static void handleRetrofitErrorWithListener(RetrofitException exception, ErrorListener errorListener) {
        Context context = ActivityLifecycleTracker.getInstance().getCurrentContext();
        // With no current context, nothing is shown and the listener is not called.
        if (context == null) {
            return;
        }
        if (exception instanceof RetrofitHttpClientException) {
            ErrorResponse errorBody = ((RetrofitHttpClientException) exception).getErrorBody();
            // A listener that returns true consumes the error and stops the default handling.
            if (errorListener != null && errorListener.onError(errorBody)) {
                return;
            }

            String message = null;
            // A null error body shows nothing.
            if (errorBody != null) {
                if (!ObjectUtils.isCollectionEmpty(errorBody.getErrors())) {
                    // Only the first listed error's message is used.
                    message = errorBody.getErrors().get(0).getMessage();
                }

                switch (errorBody.getCode()) {
                    // Code 1002 opens the gem purchase dialog even when no message was found.
                    case 1002:
                        DialogUtils.createGemPurchaseDialog(context, message).show();
                        break;

                    default:
                        if (!TextInputFilters.isNullOrEmpty(message)) {
                            AlertToastHelper.showToast(context, message, Toast.LENGTH_SHORT);
                        }
                        break;
                }
            }
        } else if (exception instanceof RetrofitNetworkException) {
            AlertToastHelper.showToastById(context, R.string.network_fail, Toast.LENGTH_SHORT);
        } else  {
            AlertToastHelper.showToast(context, exception.getMessage(), Toast.LENGTH_SHORT);
        }
    }


}
