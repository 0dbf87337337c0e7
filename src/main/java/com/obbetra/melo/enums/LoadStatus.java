/*
 * Load modes: a full load, a refresh, or loading more.
 */
package com.obbetra.melo.enums;

public enum LoadStatus {

  LOAD_ALL,
  LOAD_REFRESH,
  LOAD_MORE
}
