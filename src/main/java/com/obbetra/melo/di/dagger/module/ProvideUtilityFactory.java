/*
 * Dagger factory for AudioRecorderPlayer. On each get() it fetches a BaseActivity and an
 * RxPermissions from their providers, passes both to VoiceListModule.provideVoiceHelper and
 * rejects a null result. Both dependencies come from providers, so their reuse across calls
 * follows the component's scoping.
 */
package com.obbetra.melo.di.dagger.module;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUtilityFactory implements Factory<AudioRecorderPlayer> {
  private final VoiceListModule module;

  private final Provider<BaseActivity> activityProvider;

  /**
   * Named clientProvider, but it supplies the RxPermissions passed as the second argument to
   * provideVoiceHelper.
   */
  private final Provider<RxPermissions> clientProvider;

  public ProvideUtilityFactory(
      VoiceListModule module,
      Provider<BaseActivity> activityProvider,
      Provider<RxPermissions> clientProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public AudioRecorderPlayer get() {
    // Java evaluates arguments left to right, so the activity provider is called before the
    // permissions provider; a failure in either stops the call before provideVoiceHelper runs.
    return Preconditions.checkNotNull(
        module.provideVoiceHelper(activityProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioRecorderPlayer> create(
      VoiceListModule module,
      Provider<BaseActivity> activityProvider,
      Provider<RxPermissions> clientProvider) {
    return new ProvideUtilityFactory(module, activityProvider, clientProvider);
  }
}
