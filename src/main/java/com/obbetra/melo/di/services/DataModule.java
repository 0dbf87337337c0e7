/*
 * Dagger module supplying a default Realm instance, which the receiver must close, and a fresh
 * CompositeSubscription.
 */
package com.obbetra.melo.di.services;

import dagger.Provides;

import io.realm.Realm;

import rx.subscriptions.CompositeSubscription;

public class DataModule {

  @Provides
  Realm provideRealm() {
    return Realm.getDefaultInstance();
  }

  @Provides
  CompositeSubscription provideCompositeSubscription() {
    return new CompositeSubscription();
  }
}
