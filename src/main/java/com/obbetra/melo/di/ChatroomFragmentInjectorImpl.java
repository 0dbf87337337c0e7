/*
 * Assembles a ChatroomFragment's dependency graph from an AppComponent, an ActivityModule and a
 * MessageModule. Four providers read AppComponent accessors, and the ActivityModule supplies a
 * context and a cached BaseActivity. The MessageModule supplies the chatroom id and topic strings,
 * from which a cached ChatAdapter, a message list and a view-holder helper are derived. Those feed
 * a ChatroomViewModel injector and factory, which, together with a MatchViewModel factory and the
 * AppComponent providers, make up the fragment's members injector. Everything is wired once in
 * initialize; inject only delegates.
 */
package com.obbetra.melo.di;

import android.content.Context;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.MessageModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.ProvideMessageAdapterFactory;
import com.obbetra.melo.di.dagger.module.ProvideMessageHelperFactory;
import com.obbetra.melo.di.dagger.module.ProvideMessageListFactory;
import com.obbetra.melo.di.dagger.module.ProvideMessageNameFactory;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.ChatroomFragment;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.ChatroomViewModel;
import com.obbetra.melo.models.viewModel.ChatroomViewModel_Factory;
import com.obbetra.melo.models.viewModel.ChatroomViewModel_MembersInjector;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.models.viewModel.MatchViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ChatAdapter;
import com.obbetra.melo.recyclerviews.adapters.ChatAdapterFactory;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.utils.ServiceLauncher;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class ChatroomFragmentInjectorImpl implements ChatroomFragmentInjector {

    private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;
    private Provider<io.realm.Realm> realmProvider;
    private Provider<ApiExecutor> apiProvider;
    /**
     * Named for chat settings, but yields the ServiceLauncher that AppComponent.getDataSource()
     * returns.
     */
    private Provider<ServiceLauncher> chatSettingsProvider;
    private Provider<Context> contextProvider;
    /**
     * Cached with DoubleCheck, so every get() on this injector returns the one BaseActivity first
     * produced, including for each ChatroomViewModel the graph makes.
     */
    private Provider<BaseActivity> activityDependenciesProvider;
    /**
     * Shared by the ChatAdapter factory and both view-model factories.
     */
    private Provider<String> chatroomIdProvider;
    private Provider<String> chatroomTopicProvider;
    /**
     * Only ever passed into the message adapter factory; later consumers take the cached
     * messageAdapterProvider instead.
     */
    private Provider<ChatAdapter> chatAdapterProvider;
    private Provider<ChatAdapter> messageAdapterProvider;
    private Provider<ItemAdapter<Message>> messageListProvider;
    private Provider<RealmListAdapter<Message>> messageViewHolderProvider;
    private MembersInjector<ChatroomViewModel> chatroomViewModelMembersInjector;
    private Provider<ChatroomViewModel> chatroomViewModelProvider;
    private Provider<MatchViewModel> matchViewModelProvider;
    private MembersInjector<ChatroomFragment> chatroomMembersInjector;

    private ChatroomFragmentInjectorImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create() call receives a provider field's current value, so every
     * provider is assigned above its first use; for example, chatroomIdProvider comes before the
     * ChatAdapter factory and both view-model factories.
     */
    private void initialize(final Builder builder) {
        this.subscriptionsProvider =
                new Factory<rx.subscriptions.CompositeSubscription>() {
                    // Read from the builder when this factory is created, so a builder changed
                    // afterwards does not affect this injector.
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public rx.subscriptions.CompositeSubscription get() {
                        return subscriptions();
                    }

                    public rx.subscriptions.CompositeSubscription subscriptions() {
                        // A null from the component throws NullPointerException with this message
                        // at injection time rather than at build time.
                        return Preconditions.checkNotNull(
                                appComponent.getSubscriptions(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.realmProvider =
                new Factory<io.realm.Realm>() {
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public io.realm.Realm get() {
                        return realm();
                    }

                    public io.realm.Realm realm() {
                        return Preconditions.checkNotNull(
                                appComponent.getRealm(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.apiProvider =
                new Factory<ApiExecutor>() {
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public ApiExecutor get() {
                        return apiExecutor();
                    }

                    public ApiExecutor apiExecutor() {
                        return Preconditions.checkNotNull(
                                appComponent.getApiService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.chatSettingsProvider =
                new Factory<ServiceLauncher>() {
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public ServiceLauncher get() {
                        return serviceLauncher();
                    }

                    public ServiceLauncher serviceLauncher() {
                        return Preconditions.checkNotNull(
                                appComponent.getDataSource(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The context comes from the ActivityModule here, not from AppComponent, and unlike the
        // activity provider it is not wrapped in DoubleCheck.
        this.contextProvider = ProvideContextFactory.create(builder.coreModule);
        this.activityDependenciesProvider =
                dagger.internal.DoubleCheck.provider(ProvideActivityFactory.create(builder.coreModule));
        // The id and topic both come from the MessageModule but through different factories; the
        // id provider feeds three consumers, while the topic provider feeds only the ChatAdapter
        // factory.
        this.chatroomIdProvider = StringModule_ProvideStringFactory
                .create(builder.chatroomModule);
        this.chatroomTopicProvider = ProvideMessageNameFactory.create(builder.chatroomModule);
        // The no-op members injector gives the ChatAdapter nothing by field injection; its inputs
        // are the id and topic providers.
        this.chatAdapterProvider = ChatAdapterFactory.create(MembersInjectors.<ChatAdapter>noOp(),
                chatroomIdProvider, chatroomTopicProvider);
        // The message adapter provider is passed through dagger.internal.DoubleCheck.provider. The
        // message list and view-holder helper below both take the result.
        this.messageAdapterProvider = dagger.internal.DoubleCheck
                .provider(ProvideMessageAdapterFactory.create(builder.chatroomModule, chatAdapterProvider));
        this.messageListProvider = ProvideMessageListFactory.create(builder.chatroomModule,
                messageAdapterProvider);
        this.messageViewHolderProvider = ProvideMessageHelperFactory
                .create(builder.chatroomModule, messageAdapterProvider);
        // Arguments are positional, so they must follow create()'s parameter order: service
        // launcher, context, activity, message list, view-holder helper.
        this.chatroomViewModelMembersInjector = ChatroomViewModel_MembersInjector
                .create(chatSettingsProvider, contextProvider, activityDependenciesProvider,
                        messageListProvider, messageViewHolderProvider);
        // Combines the members injector above with the chatroom id provider; the fragment's
        // injector receives this provider for its ChatroomViewModel.
        this.chatroomViewModelProvider = ChatroomViewModel_Factory
                .create(chatroomViewModelMembersInjector, chatroomIdProvider);
        // MatchViewModel gets no field injection; the chatroom id provider is its only input here.
        this.matchViewModelProvider = MatchViewModel_Factory
                .create(MembersInjectors.<MatchViewModel>noOp(), chatroomIdProvider);
        // Fully qualified because the interface this class implements has the same simple name;
        // this is the fragments-package type whose create() builds the fragment's members
        // injector.
        this.chatroomMembersInjector = com.obbetra.melo.fragments.ChatroomFragmentInjector
                .create(subscriptionsProvider, realmProvider, apiProvider, chatroomViewModelProvider,
                        matchViewModelProvider);
    }

    @Override
    public void inject(ChatroomFragment chatroomFragment) {
        // Each call asks the providers again, so AppComponent accessors are re-read, while the
        // cached BaseActivity and ChatAdapter stay the same for this injector.
        chatroomMembersInjector.injectMembers(chatroomFragment);
    }

    /**
     * All three inputs are required; each setter rejects null immediately and keeps the last value
     * if called twice.
     */
    public static final class Builder {
        private ActivityModule coreModule;
        private MessageModule chatroomModule;
        private AppComponent applicationComponent;

        private Builder() {}

        public ChatroomFragmentInjector build() {
            // Checks run in this order: with nothing set, the error names ActivityModule; with
            // only the ActivityModule set, it names MessageModule.
            if (coreModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (chatroomModule == null) {
                throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChatroomFragmentInjectorImpl(this);
        }

        /**
         * Stores the module that supplies both the context and the BaseActivity.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.coreModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * This module backs five providers: id, topic, message adapter, message list and
         * view-holder helper.
         */
        public Builder messageModule(MessageModule chatroomModule) {
            this.chatroomModule = Preconditions.checkNotNull(chatroomModule);
            return this;
        }

        /**
         * Named initialize, but only stores the AppComponent behind the four accessor providers.
         */
        public Builder initialize(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
