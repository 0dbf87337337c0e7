/*
 * Builds the provider graph that fills a MessageFragment's injected members. The Builder gathers a
 * ChatModule, an ActivityModule and an AppComponent, and build() rejects any that is missing
 * before the private constructor runs initialize(). There, app-wide objects are fetched from
 * AppComponent. Two parallel chains, one for chatrooms and one for match users, each run from a
 * recycler factory through a DoubleCheck-cached adapter factory into list, helper and collection
 * providers, an item decoration and a view model. inject() then pushes all of these into a
 * fragment through one members injector.
 */
package com.obbetra.melo.di;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ChatModule;
import com.obbetra.melo.di.dagger.module.ItemAdapterFactory;
import com.obbetra.melo.di.dagger.module.ProvideChatLayoutFactory;
import com.obbetra.melo.di.dagger.module.ProvideChatroomCollectionFactory;
import com.obbetra.melo.di.dagger.module.ProvideChatroomHelperFactory;
import com.obbetra.melo.di.dagger.module.ProvideChatroomListFactory;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.ProvideMatchUserAdapterFactory;
import com.obbetra.melo.di.dagger.module.ProvideMatchUserCollectionFactory;
import com.obbetra.melo.di.dagger.module.ProvideMatchUserHelperFactory;
import com.obbetra.melo.di.dagger.module.ProvideMatchUserListFactory;
import com.obbetra.melo.di.dagger.module.RecyclerLayoutManagerFactory;
import com.obbetra.melo.fragments.MessageFragment;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.ChatroomListViewModel;
import com.obbetra.melo.models.viewModel.ChatroomListViewModel_Factory;
import com.obbetra.melo.models.viewModel.MatchListViewModel;
import com.obbetra.melo.models.viewModel.MatchListViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;
import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory_Factory;
import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;
import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory_Factory;
import com.obbetra.melo.recyclerviews.decorations.MessageDividerDecoration;
import com.obbetra.melo.recyclerviews.decorations.MessageDividerDecorationFactory;
import com.obbetra.melo.recyclerviews.decorations.MessageMarginDecoration;
import com.obbetra.melo.recyclerviews.decorations.MessageMarginDecorationFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Each field is a Provider or injector assigned exactly once, in initialize(), and never
 * reassigned afterwards.
 */
public final class MessageFragmentComponent implements MessageFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<ApiExecutor> apiService;

  private Provider<String> userId;

  private Provider<RecyclerAdapterFactory> chatroomRecyclerFactory;

  private Provider<RecyclerAdapterFactory> chatroomAdapterFactory;

  private Provider<ItemAdapter<Chatroom>> chatroomRecyclerProvider;

  private Provider<ItemActions> chatroomViewHolderFactory;

  private Provider<RealmListAdapter<Chatroom>> chatroomAdapterProvider;

  private Provider<Context> context;

  private Provider<MessageDividerDecoration> chatroomLayoutManager;

  private Provider<RecyclerView.ItemDecoration> chatroomLayout;

  private Provider<ChatroomListViewModel> chatroomListViewModel;

  private Provider<MatchRecyclerFactory> matchRecyclerFactory;

  private Provider<MatchRecyclerFactory> matchAdapterFactory;

  private Provider<ItemAdapter<MatchUser>> matchRecyclerProvider;

  private Provider<ItemActions> matchViewHolderFactory;

  private Provider<RealmListAdapter<MatchUser>> matchAdapterProvider;

  private Provider<MessageMarginDecoration> matchLayoutManager;

  private Provider<RecyclerView.ItemDecoration> matchLayout;

  private Provider<MatchListViewModel> matchListViewModel;

  private MembersInjector<MessageFragment> messageFragmentInjector;

  /**
   * The constructor is private, so a component can only come from Builder.build(), which has
   * already checked every module. The assert is evaluated only when assertions are enabled.
   */
  private MessageFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call, so no module state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. Each create call receives the field values as they
   * stand at that moment, so a provider must be assigned before any later factory that takes it,
   * or that factory would be handed null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks AppComponent for the CompositeSubscription again rather than keeping it. A
    // null answer makes checkNotNull throw a NullPointerException carrying the message below, and
    // the realm and apiService providers follow the same pattern.
    this.subscriptions =
        new Factory<rx.subscriptions.CompositeSubscription>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public rx.subscriptions.CompositeSubscription get() {
            return provideSubscriptions();
          }

          public rx.subscriptions.CompositeSubscription provideSubscriptions() {
            return Preconditions.checkNotNull(
                appComponent.getSubscriptions(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.realm =
        new Factory<io.realm.Realm>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public io.realm.Realm get() {
            return provideRealm();
          }

          public io.realm.Realm provideRealm() {
            return Preconditions.checkNotNull(
                appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiService =
        new Factory<ApiExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiExecutor get() {
            return provideApiService();
          }

          public ApiExecutor provideApiService() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // userId is produced from the chat module and is passed to both view models below.
    this.userId = StringModule_ProvideStringFactory.create(builder.chatModule);

    // The no-op members injector means the recycler factory receives nothing beyond what its
    // factory passes at creation.
    this.chatroomRecyclerFactory = RecyclerAdapterFactory_Factory.create(MembersInjectors.<RecyclerAdapterFactory>noOp());

    // Wrapped once in DoubleCheck.provider and then shared by the list, helper and collection
    // providers below, so all three draw from this one provider.
    this.chatroomAdapterFactory =
        dagger.internal.DoubleCheck.provider(ItemAdapterFactory.create(builder.chatModule, chatroomRecyclerFactory));

    // The list, helper and collection providers are not wrapped in DoubleCheck here; only the
    // adapter factory they share is.
    this.chatroomRecyclerProvider =
        ProvideChatroomListFactory.create(builder.chatModule, chatroomAdapterFactory);

    this.chatroomViewHolderFactory =
        ProvideChatroomHelperFactory.create(builder.chatModule, chatroomAdapterFactory);

    this.chatroomAdapterProvider =
        ProvideChatroomCollectionFactory.create(builder.chatModule, chatroomAdapterFactory);

    // context comes from the ActivityModule stored as networkModule, and both decoration providers
    // below take it.
    this.context = ProvideContextFactory.create(builder.networkModule);

    // chatroomLayoutManager yields a MessageDividerDecoration built from context, which the chat
    // module then exposes as a RecyclerView.ItemDecoration through chatroomLayout.
    this.chatroomLayoutManager = MessageDividerDecorationFactory.create(MembersInjectors.<MessageDividerDecoration>noOp(), context);

    this.chatroomLayout =
        ProvideChatLayoutFactory.create(builder.chatModule, chatroomLayoutManager);

    // The chatroom view model gets userId and the four chatroom providers. It uses a no-op members
    // injector, so these are its only injected inputs.
    this.chatroomListViewModel =
        ChatroomListViewModel_Factory.create(
            MembersInjectors.<ChatroomListViewModel>noOp(),
            userId,
            chatroomRecyclerProvider,
            chatroomViewHolderFactory,
            chatroomAdapterProvider,
            chatroomLayout);

    // The match-user chain mirrors the chatroom chain: a recycler factory, a DoubleCheck-cached
    // adapter factory shared by list, helper and collection providers, then a decoration and a
    // view model.
    this.matchRecyclerFactory = MatchRecyclerFactory_Factory.create(MembersInjectors.<MatchRecyclerFactory>noOp());

    this.matchAdapterFactory =
        dagger.internal.DoubleCheck.provider(ProvideMatchUserAdapterFactory.create(builder.chatModule, matchRecyclerFactory));

    this.matchRecyclerProvider =
        ProvideMatchUserListFactory.create(builder.chatModule, matchAdapterFactory);

    this.matchViewHolderFactory =
        ProvideMatchUserHelperFactory.create(builder.chatModule, matchAdapterFactory);

    this.matchAdapterProvider =
        ProvideMatchUserCollectionFactory.create(builder.chatModule, matchAdapterFactory);

    // The match list gets a MessageMarginDecoration instead of the chatroom divider, built from
    // the same context provider.
    this.matchLayoutManager = MessageMarginDecorationFactory.create(MembersInjectors.<MessageMarginDecoration>noOp(), context);

    this.matchLayout = RecyclerLayoutManagerFactory.create(builder.chatModule, matchLayoutManager);

    this.matchListViewModel =
        MatchListViewModel_Factory.create(
            MembersInjectors.<MatchListViewModel>noOp(),
            userId,
            matchRecyclerProvider,
            matchViewHolderFactory,
            matchAdapterProvider,
            matchLayout);

    // Built last because it takes providers from every earlier step: the three AppComponent
    // providers and both view models.
    this.messageFragmentInjector =
        com.obbetra.melo.fragments.MessageFragmentInjector.create(
            subscriptions, realm, apiService, chatroomListViewModel, matchListViewModel);
  }

  /**
   * Runs the members injector built in initialize() on the given fragment; the component keeps no
   * reference to the fragment.
   */
  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once through checkNotNull and returns the Builder for chaining. A
   * second call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private ChatModule chatModule;

    private ActivityModule networkModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the modules in a fixed order and throws for the first missing one. For example, a
     * builder given only chatModule fails naming ActivityModule, not AppComponent.
     */
    public MessageFragmentInjector build() {
      if (chatModule == null) {
        throw new IllegalStateException(
            ChatModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MessageFragmentComponent(this);
    }

    /**
     * The ActivityModule is kept as networkModule and later supplies context.
     */
    public Builder activityModule(ActivityModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
