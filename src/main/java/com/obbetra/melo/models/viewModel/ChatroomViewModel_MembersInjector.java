/*
 * Fills the five injected fields of a ChatroomViewModel from Dagger providers. The constructor,
 * reached through create, keeps one provider per field, and injectMembers later calls get on each
 * provider and writes the result into the matching field of a given instance. The static inject
 * methods each set a single field from a provider passed in by the caller. Because the fields are
 * assigned directly, those fields on ChatroomViewModel must be visible from this package.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.utils.ServiceLauncher;

import dagger.MembersInjector;

public final class ChatroomViewModel_MembersInjector implements MembersInjector<ChatroomViewModel> {
  private final javax.inject.Provider<ServiceLauncher> mServiceUtilProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BaseActivity> activityProvider;

  private final javax.inject.Provider<ItemAdapter<Message>> mAdapterProvider;

  private final javax.inject.Provider<RealmListAdapter<Message>> mAdapterDataModelProvider;

  public ChatroomViewModel_MembersInjector(javax.inject.Provider<ServiceLauncher> mServiceUtilProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BaseActivity> activityProvider, javax.inject.Provider<ItemAdapter<Message>> mAdapterProvider, javax.inject.Provider<RealmListAdapter<Message>> mAdapterDataModelProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException on its first get call.
    assert mServiceUtilProvider != null;
    this.mServiceUtilProvider = mServiceUtilProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mAdapterDataModelProvider != null;
    this.mAdapterDataModelProvider = mAdapterDataModelProvider;
  }

  /**
   * Static factory that only forwards its five providers to the constructor, in the same order.
   */
  public static MembersInjector<ChatroomViewModel> create(javax.inject.Provider<ServiceLauncher> mServiceUtilProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BaseActivity> activityProvider, javax.inject.Provider<ItemAdapter<Message>> mAdapterProvider, javax.inject.Provider<RealmListAdapter<Message>> mAdapterDataModelProvider) {  
      return new ChatroomViewModel_MembersInjector(mServiceUtilProvider, contextProvider, activityProvider, mAdapterProvider, mAdapterDataModelProvider);
  }

  /**
   * <p>Injects dependencies into the fields of {@code instance}.
   *
   * @throws NullPointerException if the instance is null
   */
  @Override
  public void injectMembers(ChatroomViewModel instance) {
    // Rejects null explicitly so the failure names its cause instead of surfacing as an NPE on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get call, so whether instances are shared depends on each provider's
    // scope. A provider that throws leaves the earlier fields set and the later ones untouched.
    instance.mServiceUtil = mServiceUtilProvider.get();
    instance.context = contextProvider.get();
    instance.activity = activityProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mAdapterDataModel = mAdapterDataModelProvider.get();
  }

  /**
   * Sets only mServiceUtil and leaves the other injected fields as they are.
   */
  public static void injectMServiceUtil(ChatroomViewModel instance, javax.inject.Provider<ServiceLauncher> mServiceUtilProvider) {
    instance.mServiceUtil = mServiceUtilProvider.get();
  }

  public static void injectContext(ChatroomViewModel instance, javax.inject.Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectActivity(ChatroomViewModel instance, javax.inject.Provider<BaseActivity> activityProvider) {
    instance.activity = activityProvider.get();
  }

  public static void injectMAdapter(ChatroomViewModel instance, javax.inject.Provider<ItemAdapter<Message>> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMAdapterDataModel(ChatroomViewModel instance, javax.inject.Provider<RealmListAdapter<Message>> mAdapterDataModelProvider) {
    instance.mAdapterDataModel = mAdapterDataModelProvider.get();
  }
}
