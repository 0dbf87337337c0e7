package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ArchiveModule;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.fragments.ArchiveFragmentMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Injector for ArchiveFragment. The subscriptions, realm and API values all come directly from an
 * AppComponent.
 */
public final class ArchiveFragmentInjectorImpl implements ArchiveFragmentInjector {

    private Provider<rx.f.b> subscriptionsProvider;
    private Provider<io.realm.ae> realmProvider;
    private Provider<ApiExecutor> apiProvider;
    private MembersInjector<ArchiveFragment> archiveMembersInjector;

    public static Builder builder() {
        return new Builder();
    }

    private ArchiveFragmentInjectorImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Only archiveMembersInjector depends on ordering: it needs the three providers above already
     * assigned. Each get() queries the component again.
     */
    private void initialize(Builder builder) {
        this.subscriptionsProvider =
                new Factory<rx.f.b>() {
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public rx.f.b get() {
                        return subscriptions();
                    }

                    public rx.f.b subscriptions() {
                        // A null from the component throws NullPointerException with this message.
                        return Preconditions.checkNotNull(
                                appComponent.getSubscriptions(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.realmProvider =
                new Factory<io.realm.ae>() {
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public io.realm.ae get() {
                        return realm();
                    }

                    public io.realm.ae realm() {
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
        // The arguments follow the parameter order of ArchiveFragmentMembersInjector.create:
        // subscriptions, realm, API.
        this.archiveMembersInjector =
                ArchiveFragmentMembersInjector.create(subscriptionsProvider, realmProvider, apiProvider);
    }

    @Override
    public void inject(ArchiveFragment archiveFragment) {
        archiveMembersInjector.injectMembers(archiveFragment);
    }

    public static final class Builder {
        private AppComponent applicationComponent;

        private Builder() {}

        public ArchiveFragmentInjector build() {
            // Only the application component is required. The two module setters below do not
            // store their arguments.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ArchiveFragmentInjectorImpl(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder setCoreModule(ActivityModule activityModule) {
            // Passing null still throws here, even though nothing is kept.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder setArchiveModule(ArchiveModule archiveModule) {
            // Applies the same null check as setCoreModule, and the module is likewise not kept.
            Preconditions.checkNotNull(archiveModule);
            return this;
        }

        public Builder setApplicationComponent(AppComponent applicationComponent) {
            // A null argument throws at this point rather than being deferred to build().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

}
