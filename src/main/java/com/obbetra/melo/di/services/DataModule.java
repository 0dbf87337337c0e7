package com.obbetra.melo.di.services;

import dagger.Provides;

import io.realm.Realm;

import rx.f.b;

public class DataModule {

  /**
   * Each injection opens another Realm instance, and each must be closed by its holder.
   */
  @Provides
  Realm provideRealm() {
    return Realm.getDefaultInstance();
  }

  @Provides
  b provideCompositeSubscription() {
    return new b();
  }
}
