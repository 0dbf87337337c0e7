/*
 * Send states of a message: complete, still sending, or failed.
 */
package com.obbetra.melo.enums;

public enum MessageStatus {
  COMPLETE,
  SENDING,
  FAIL
}
