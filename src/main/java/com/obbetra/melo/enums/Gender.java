/*
 * Gender values; Gson maps "M" and "F", while NONE uses its name.
 */
package com.obbetra.melo.enums;

import com.google.gson.annotations.SerializedName;

public enum Gender {
  NONE,
  @SerializedName("M") MALE,
  @SerializedName("F") FEMALE
}
