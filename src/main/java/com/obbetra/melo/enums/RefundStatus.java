/*
 * Refund states: normal, refundable, or already refunded.
 */
package com.obbetra.melo.enums;

public enum RefundStatus {
  NORMAL,
  REFUNDABLE,
  REFUNDED
}
