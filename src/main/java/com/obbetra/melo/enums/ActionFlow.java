/*
 * Two-valued direction flag with an inbound and an outbound value.
 */
package com.obbetra.melo.enums;

public enum ActionFlow {
  IN, OUT
}
