/*
 * App visibility states, with a separate value for just returning to the foreground.
 */
package com.obbetra.melo.enums;

public enum AppStatus {
  BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
}
