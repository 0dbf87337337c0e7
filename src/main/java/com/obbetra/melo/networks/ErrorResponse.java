/*
 * Gson model of an error body with a numeric code, a message and a list of details.
 */
package com.obbetra.melo.networks;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;

import java.util.List;

public class ErrorResponse {

  @SerializedName("code")
  private int code = 0;

  @SerializedName("message")
  private String message = LLabApp.getInstance().getString(R.string.unexpected_error);

  @SerializedName("errors")
  private List<ErrorDetail> errors;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public List<ErrorDetail> getErrors() {
    return errors;
  }
}
