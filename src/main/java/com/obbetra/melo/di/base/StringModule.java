/*
 * Dagger module that supplies the string given to its constructor.
 */
package com.obbetra.melo.di.base;

import dagger.Provides;

public class StringModule {

  private final String value;

  public StringModule(String value) {
    this.value = value;
  }

  @Provides
  public String provideString() {
    return value;
  }
}
