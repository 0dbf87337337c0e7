/*
 * Wires an ArchiveFragment's dependencies from an AppComponent and a ScopedModuleA. The Builder
 * collects both, and build() refuses to proceed if either is missing. The constructor then runs
 * initialize once. initialize turns three AppComponent accessors into providers, derives an
 * ArchiveAdapter provider from the module's string, and combines all four into one
 * ArchiveFragmentMembersInjector. inject hands each fragment to that injector; the three
 * AppComponent providers keep nothing, so every injection calls the component again.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ScopedModuleA;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.fragments.ArchiveFragmentMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ArchiveAdapter;
import com.obbetra.melo.recyclerviews.adapters.ArchiveAdapter_Factory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class ArchiveFragmentInjectorImpl implements ArchiveFragmentInjector {

    private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;
    private Provider<io.realm.Realm> realmProvider;
    private Provider<ApiExecutor> apiProvider;
    private Provider<String> screenNameProvider;
    private Provider<ArchiveAdapter> adapterProvider;
    /**
     * The only field inject touches; every provider above reaches the fragment through it.
     */
    private MembersInjector<ArchiveFragment> archiveMembersInjector;

    public static Builder builder() {
        return new Builder();
    }

    private ArchiveFragmentInjectorImpl(Builder builder) {
        // The constructor is private, so builder() and build() are the only way in, and build()'s
        // null checks have already run by the time this executes.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each provider must be assigned before the line that passes it on, because create() receives
     * the field's current value; moving an assignment below its user would hand that factory null.
     */
    private void initialize(Builder builder) {
        this.subscriptionsProvider =
                new Factory<rx.subscriptions.CompositeSubscription>() {
                    // Copied from the builder when this factory is created, so calling the
                    // builder's initialize again later does not change an injector that was
                    // already built.
                    private final AppComponent appComponent = builder.applicationComponent;

                    @Override
                    public rx.subscriptions.CompositeSubscription get() {
                        return subscriptions();
                    }

                    public rx.subscriptions.CompositeSubscription subscriptions() {
                        // A null from the component throws NullPointerException with this message
                        // on get(), that is during injection, not in build(), which only checks
                        // that the component itself was set.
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
        // The arguments follow the parameter order of ArchiveFragmentMembersInjector.create:
        // subscriptions, realm, API.
        // The screen name comes from the ScopedModuleA; each get() builds a new ArchiveAdapter for it.
        this.screenNameProvider = StringModule_ProvideStringFactory.create(builder.scopedModule);
        // Dagger's no-op members injector means the adapter receives no field injection; its only
        // other input is screenNameProvider.
        this.adapterProvider = ArchiveAdapter_Factory.create(
                MembersInjectors.<ArchiveAdapter>noOp(), screenNameProvider);
        this.archiveMembersInjector =
                ArchiveFragmentMembersInjector.create(subscriptionsProvider, realmProvider, apiProvider, adapterProvider);
    }

    @Override
    public void inject(ArchiveFragment archiveFragment) {
        // Delegates entirely; calling it again on the same fragment re-runs the injection and asks
        // every provider again.
        archiveMembersInjector.injectMembers(archiveFragment);
    }

    /**
     * Holds the two inputs build() needs; each setter rejects null at once with
     * NullPointerException, so build() only has to catch inputs that were never set.
     */
    public static final class Builder {
        private AppComponent applicationComponent;
        private ScopedModuleA scopedModule;

        private Builder() {}

        public ArchiveFragmentInjector build() {
            // The application component and the scoped module are required. The activity module
            // setter below does not store its argument.
            if (applicationComponent == null) {
                // Example: builder().scopedModule(m).build() fails here with a message naming
                // AppComponent, before the module check is reached.
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            if (scopedModule == null) {
                throw new IllegalStateException(
                        ScopedModuleA.class.getCanonicalName() + " must be set");
            }
            return new ArchiveFragmentInjectorImpl(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * The module's string is the screen name the injected ArchiveAdapter is built with.
         */
        public Builder scopedModule(ScopedModuleA archiveModule) {
            this.scopedModule = Preconditions.checkNotNull(archiveModule);
            return this;
        }

        /**
         * Named initialize but only stores the AppComponent; it must be called before build(), and
         * calling it twice keeps the last component.
         */
        public Builder initialize(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

}
