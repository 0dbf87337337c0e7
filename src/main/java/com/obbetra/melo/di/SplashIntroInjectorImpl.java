/*
 * Injects the splash and intro activities using only an AppComponent. initialize wraps four
 * component accessors as providers, then builds one members injector per activity: the splash
 * injector takes all four, the intro injector only the Realm provider. The two inject overloads
 * just delegate, and no provider caches, so each injection calls the component again.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.IntroActivityMembersInjector;
import com.obbetra.melo.activities.SplashActivity;
import com.obbetra.melo.activities.SplashActivityMembersInjector;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashIntroInjectorImpl implements SplashIntroInjector {

	private Provider<io.realm.Realm> realmProvider;
	/**
	 * Named for preferences, but yields the UserRepository returned by
	 * AppComponent.getAnalytics().
	 */
	private Provider<UserRepository> preferencesProvider;
	private Provider<ApiExecutor> apiProvider;
	private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;
	private MembersInjector<SplashActivity> splashMembersInjector;
	private MembersInjector<IntroActivity> introMembersInjector;

	private SplashIntroInjectorImpl(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(Builder builder) {
		// Shared by both activity injectors; the factory itself keeps nothing, so each get() calls
		// getRealm() again.
		this.realmProvider = new Factory<io.realm.Realm>() {
			// Read once, when this factory is created inside initialize, so changes made to the
			// builder afterwards do not reach this injector.
			private final AppComponent appComponent = builder.applicationComponent;

			@Override
			public io.realm.Realm get() {
				return realm();
			}

			public io.realm.Realm realm() {
				// A null from the component throws NullPointerException here during injection, not
				// in build(), which only checks that the component was set.
				return Preconditions.checkNotNull(
						appComponent.getRealm(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.preferencesProvider = new Factory<UserRepository>() {
			private final AppComponent appComponent = builder.applicationComponent;

			@Override
			public UserRepository get() {
				return userRepository();
			}

			public UserRepository userRepository() {
				return Preconditions.checkNotNull(
						appComponent.getAnalytics(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.apiProvider = new Factory<ApiExecutor>() {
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
		this.subscriptionsProvider = new Factory<rx.subscriptions.CompositeSubscription>() {
			private final AppComponent appComponent = builder.applicationComponent;

			@Override
			public rx.subscriptions.CompositeSubscription get() {
				return subscriptions();
			}

			public rx.subscriptions.CompositeSubscription subscriptions() {
				return Preconditions.checkNotNull(
						appComponent.getSubscriptions(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// All four providers must already be assigned above, because create() receives their
		// current values in the order realm, repository, API, subscriptions.
		this.splashMembersInjector =
				SplashActivityMembersInjector.create(
						realmProvider, preferencesProvider, apiProvider, subscriptionsProvider);
		this.introMembersInjector =
				IntroActivityMembersInjector.create(realmProvider);
	}

	@Override
	public void inject(SplashActivity activity) {
		splashMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(IntroActivity introActivity) {
		introMembersInjector.injectMembers(introActivity);
	}

	/**
	 * build() needs only the AppComponent; the setter rejects null with NullPointerException, and
	 * building without it throws IllegalStateException naming AppComponent.
	 */
	public static final class Builder {
		private AppComponent applicationComponent;

		private Builder() {
		}

		public SplashIntroInjector build() {
			if (applicationComponent == null) {
				throw new IllegalStateException(
						AppComponent.class.getCanonicalName()
								+ " must be set");
			}
			return new SplashIntroInjectorImpl(this);
		}

		public Builder appComponent(AppComponent applicationComponent) {
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}
	}
}
