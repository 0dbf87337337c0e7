/*
 * Holds a key and two User objects fixed at construction; the first and second constructor
 * arguments are returned unchanged by the first-user and second-user methods respectively.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.realm.User;

import dagger.Provides;

public class PairModule extends StringModule {

  private final User firstUser;
  private final User secondUser;

  public PairModule(String key, User firstUser, User secondUser) {
    super(key);
    this.firstUser = firstUser;
    this.secondUser = secondUser;
  }

  @Provides
  User provideFirstUser(){
    return firstUser;
  }

  @Provides
  User provideSecondUser(){
    return secondUser;
  }
}
