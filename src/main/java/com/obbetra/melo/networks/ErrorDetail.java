/*
 * Gson model for one entry of an error body's errors list: an object name and its message.
 */
package com.obbetra.melo.networks;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

  @SerializedName("object")
  private String object;

  @SerializedName("message")
  private String message;

  public String getObject() {
    return object;
  }

  public String getMessage() {
    return message;
  }
}
