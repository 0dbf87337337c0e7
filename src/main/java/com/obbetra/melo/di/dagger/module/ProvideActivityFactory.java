/*
 * Dagger factory that returns ActivityModule.provideActivity() on each get(), and throws
 * NullPointerException with the given message if the module yields null.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.activities.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ProvideActivityFactory(ActivityModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module fails later,
    // at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity> create(ActivityModule module) {
    return new ProvideActivityFactory(module);
  }
}
