/*
 * Turns a failed Retrofit response into an unchecked exception whose message summarizes the JSON
 * error body. The static fromResponse parses that body with the application's Gson into an
 * ErrorResponse and builds the message from its code, message and error details. It then calls the
 * private constructor, which keeps the parsed body for getErrorBody and passes the new exception
 * to Logger.logException.
 */
package com.obbetra.melo.networks.exception;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.networks.ErrorDetail;
import com.obbetra.melo.networks.ErrorResponse;
import com.obbetra.melo.utils.Logger;

import java.util.List;

import retrofit2.Response;

public class RetrofitHttpClientException extends RetrofitException {

  public static RetrofitHttpClientException fromResponse(Response response) {

    ErrorResponse errorResponse;
    try {
      errorResponse = LLabApp.getInstance().getAppComponent().getGson().fromJson(response.errorBody().string(), ErrorResponse.class);
    } catch (Exception e) {
      errorResponse = new ErrorResponse();
    }
    // Gson returns null for an empty body, so a missing, unreadable or empty body always ends as
    // an empty ErrorResponse and errorBody is never null.
    if (errorResponse == null) errorResponse = new ErrorResponse();
    String message = String.format("CODE : %d   MESSAGE : %s    ", errorResponse.getCode(), errorResponse.getMessage());
    List<ErrorDetail> errorDetails = errorResponse.getErrors();
    if (errorDetails != null) {
      // Example: code 400, message Bad and one error for email saying invalid give "CODE : 400
      // MESSAGE : Bad    ERRORS [email : invalid   ]".
      message = message + "ERRORS [";
      for (ErrorDetail errorDetail : errorDetails) {
        message = message + String.format("%s : %s   ", errorDetail.getObject(), errorDetail.getMessage());
      }
      message += "]";
    }
    return new RetrofitHttpClientException(message, errorResponse);
  }

  private ErrorResponse errorBody;

  private RetrofitHttpClientException(String message, ErrorResponse errorBody) {
    super(message);
    this.errorBody = errorBody;
    Logger.logException(this);
  }

  public ErrorResponse getErrorBody() {
    return errorBody;
  }
}
