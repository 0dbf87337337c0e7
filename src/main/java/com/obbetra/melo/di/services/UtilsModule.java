/*
 * Dagger module that builds a new UserRepository around the injected ApiExecutor.
 */
package com.obbetra.melo.di.services;

import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.UserRepository;

import dagger.Provides;

public class UtilsModule {

  @Provides
  UserRepository provideUtils(ApiExecutor apiExecutor) {
    return new UserRepository(apiExecutor);
  }
}
