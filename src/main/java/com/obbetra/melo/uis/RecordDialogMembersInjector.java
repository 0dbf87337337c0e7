/*
 * Dagger members injector that sets RecordDialog.viewModel from a provider; the dialog relies on
 * this field being set during its constructor, before updateVoice uses it.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.viewModel.RecordViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordDialogMembersInjector implements MembersInjector<RecordDialog> {
  private final Provider<RecordViewModel> viewModelProvider;

  public RecordDialogMembersInjector(Provider<RecordViewModel> viewModelProvider) {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RecordDialog> create(Provider<RecordViewModel> viewModelProvider) {
    return new RecordDialogMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RecordDialog instance) {
    // A null dialog throws before the provider is asked for a view model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = this.viewModelProvider.get();
  }
}
