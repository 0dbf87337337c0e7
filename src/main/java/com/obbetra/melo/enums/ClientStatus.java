/*
 * Client progress states, parsed from their exact constant names.
 */
package com.obbetra.melo.enums;

public enum ClientStatus {
  PHOTO_NOT_COMPLETED,
  PROFILE_NOT_COMPLETED,
  VOICE_NOT_COMPLETED,
  SCREEN_IN_PROGRESS,
  SCREEN_FAILURE,
  SCREEN_SUCCESS,
  IN_MEMBERSHIP;


  /**
   * Case-sensitive match; null or unknown names, such as "screen_success", fall back to
   * PHOTO_NOT_COMPLETED.
   */
  public static ClientStatus getType(String name) {
    for (ClientStatus status :  values()) {
      if (status.name().equals(name))
        return status;
    }
    return PHOTO_NOT_COMPLETED;
  }
}
