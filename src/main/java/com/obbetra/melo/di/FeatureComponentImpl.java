/*
 * Builds a parent injector from an ActivityModule and an AppComponent, and hands out three child
 * injectors, one per dialog type. initialize creates eight providers once. Two come from the
 * ActivityModule and are cached: a BaseActivity, and an RxPermissions provider fed by it. The rest
 * are an uncached context from the same module and five uncached AppComponent accessors. Each
 * child is an inner class that takes its own module, combines it with some of the parent's
 * providers and builds one members injector for its dialog, so children of the same parent share
 * the cached BaseActivity and RxPermissions.
 */
package com.obbetra.melo.di;

import android.content.Context;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.MatchUserFactory;
import com.obbetra.melo.di.dagger.module.MatchUserModule;
import com.obbetra.melo.di.dagger.module.PairFirstUserFactory;
import com.obbetra.melo.di.dagger.module.PairModule;
import com.obbetra.melo.di.dagger.module.PairSecondUserFactory;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.RecordViewModel_Factory;
import com.obbetra.melo.models.viewModel.RecordViewModel_MembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.HolderFactory;
import com.obbetra.melo.recyclerviews.adapters.HolderMembersInjector;
import com.obbetra.melo.recyclerviews.adapters.InformationPagerAdapter;
import com.obbetra.melo.uis.DepsMembersInjector;
import com.obbetra.melo.uis.PurchaseDialog;
import com.obbetra.melo.uis.RecordDialog;
import com.obbetra.melo.uis.RecordDialogMembersInjector;
import com.obbetra.melo.uis.UnlockMatchDialog;
import com.obbetra.melo.uis.UnlockMatchDialogMembersInjector;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.RecorderFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class FeatureComponentImpl implements FeatureComponent {
	/**
	 * Cached, so there is one BaseActivity per FeatureComponentImpl, shared by the RxPermissions
	 * provider and by the record and user-list children.
	 */
	private Provider<BaseActivity> activityDependenciesProvider;
	/**
	 * Named busProvider but provides RxPermissions; it is cached and used only by the record
	 * child.
	 */
	private Provider<com.tbruyelle.rxpermissions.RxPermissions> busProvider;
	private Provider<com.google.gson.Gson> gsonProvider;
	private Provider<ApiExecutor> apiProvider;
	/**
	 * Reads AppComponent.getContext(), whereas appContextProvider reads the ActivityModule; only
	 * the user-list child uses either, this one for the dialog and the other for the pager
	 * adapter.
	 */
	private Provider<Context> contextProvider;
	private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;
	private Provider<Context> appContextProvider;
	private Provider<io.realm.Realm> realmProvider;

	private FeatureComponentImpl(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Only providers are created here; no members injector exists until a child injector is
	 * requested, and each child builds its own.
	 */
	private void initialize(Builder builder) {
		// The activity provider is passed through dagger.internal.DoubleCheck.provider. busProvider
		// depends on the result, so this must be assigned first.
		this.activityDependenciesProvider =
				dagger.internal.DoubleCheck.provider(ProvideActivityFactory.create(builder.coreModule));
		this.busProvider =
				dagger.internal.DoubleCheck.provider(
						ProvideServiceFactory.create(builder.coreModule, activityDependenciesProvider));
		this.gsonProvider =
				new Factory<com.google.gson.Gson>() {
					// Captured from the builder when this factory is created, so a builder changed
					// later does not reach this component.
					private final AppComponent appComponent = builder.applicationComponent;

					@Override
					public com.google.gson.Gson get() {
						return gson();
					}

					public com.google.gson.Gson gson() {
						// A null from the component throws NullPointerException with this message
						// on get(), which happens during a child's injection, not in build().
						return Preconditions.checkNotNull(
								appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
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
		this.contextProvider =
				new Factory<Context>() {
					private final AppComponent appComponent = builder.applicationComponent;

					@Override
					public Context get() {
						return context();
					}

					public Context context() {
						return Preconditions.checkNotNull(
								appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
					}
				};
		this.subscriptionsProvider =
				new Factory<rx.subscriptions.CompositeSubscription>() {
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
		// Not wrapped in DoubleCheck, unlike the activity provider built from the same module.
		this.appContextProvider = ProvideContextFactory.create(builder.coreModule);
		this.realmProvider =
				new Factory<io.realm.Realm>() {
					private final AppComponent appComponent = builder.applicationComponent;

					@Override
					public io.realm.Realm get() {
						return realm();
					}

					public io.realm.Realm realm() {
						return Preconditions.checkNotNull(
								appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
					}
				};
	}

	@Override
	public void inject(BaseActivity baseActivity) {
		// Dagger's no-op members injector leaves the activity unchanged, so this call has no
		// effect on BaseActivity's fields.
		MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
	}

	@Override
	public RecordViewInjector recordViewInjector(StringModule recordArgsModule) {
		// Each call builds a new child with its own module and its own chain of providers; only
		// the parent's providers are shared between children.
		return new RecordViewInjectorImpl(recordArgsModule);
	}

	@Override
	public UserListViewInjector userListInjector(PairModule userListModule) {
		return new UserListViewInjectorImpl(userListModule);
	}

	@Override
	public MatchViewInjector matchInjector(MatchUserModule matchModule) {
		return new MatchViewInjectorImpl(matchModule);
	}

	/**
	 * Both inputs are required; the setters reject null with NullPointerException, and build()
	 * checks ActivityModule first, so with neither set the error names ActivityModule.
	 */
	public static final class Builder {
		private ActivityModule coreModule;
		private AppComponent applicationComponent;

		private Builder() {
		}

		public FeatureComponent build() {
			if (coreModule == null) {
				throw new IllegalStateException(
						ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException(
						AppComponent.class.getCanonicalName() + " must be set");
			}
			return new FeatureComponentImpl(this);
		}

		public Builder activityModule(ActivityModule coreModule) {
			this.coreModule = Preconditions.checkNotNull(coreModule);
			return this;
		}

		public Builder appComponent(AppComponent applicationComponent) {
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}
	}

	/**
	 * Child injector for RecordDialog; as an inner class it reads the parent's activity and
	 * RxPermissions providers directly.
	 */
	private final class RecordViewInjectorImpl implements RecordViewInjector {

		private final StringModule recordArgsModule;
		private Provider<String> recordIdProvider;
		private Provider<AudioRecorderPlayer> recordSessionProvider;
		private MembersInjector<RecordViewModel> recordViewModelMembersInjector;
		private Provider<RecordViewModel> recordViewModelProvider;
		private MembersInjector<RecordDialog> recordViewMembersInjector;

		private RecordViewInjectorImpl(StringModule recordArgsModule) {
			// A null module fails here with NullPointerException, before any provider is built.
			this.recordArgsModule = Preconditions.checkNotNull(recordArgsModule);
			initialize();
		}

		/**
		 * Order follows use: the recorder provider precedes the view-model members injector that
		 * takes it, and the id provider precedes the view-model factory, which in turn precedes
		 * the dialog injector.
		 */
		private void initialize() {
			// Its two inputs are cached, but this line adds no DoubleCheck around the recorder
			// provider itself.
			this.recordSessionProvider =
					RecorderFactory.create(activityDependenciesProvider, busProvider);
			this.recordViewModelMembersInjector =
					RecordViewModel_MembersInjector.create(recordSessionProvider);
			this.recordIdProvider =
					StringModule_ProvideStringFactory.create(recordArgsModule);
			this.recordViewModelProvider =
					RecordViewModel_Factory.create(
							recordViewModelMembersInjector, recordIdProvider);
			this.recordViewMembersInjector =
					RecordDialogMembersInjector.create(recordViewModelProvider);
		}

		@Override
		public void inject(RecordDialog target) {
			recordViewMembersInjector.injectMembers(target);
		}
	}

	/**
	 * Child injector for PurchaseDialog: the module yields two users that go into an
	 * InformationPagerAdapter, and the dialog receives that adapter plus five parent providers.
	 */
	private final class UserListViewInjectorImpl implements UserListViewInjector {

		private final PairModule userListModule;
		private Provider<User> currentUserProvider;
		private Provider<User> partnerUserProvider;
		private MembersInjector<InformationPagerAdapter> userListAdapterMembersInjector;
		private Provider<InformationPagerAdapter> userListAdapterProvider;
		private MembersInjector<PurchaseDialog> userListViewMembersInjector;

		private UserListViewInjectorImpl(PairModule userListModule) {
			this.userListModule = Preconditions.checkNotNull(userListModule);
			initialize();
		}

		private void initialize() {
			this.currentUserProvider =
					PairFirstUserFactory.create(userListModule);
			this.partnerUserProvider =
					PairSecondUserFactory.create(userListModule);
			// Both users have type User, so create()'s positional parameters cannot catch a swap;
			// reversing these arguments would silently swap the users the adapter receives.
			this.userListAdapterMembersInjector = HolderMembersInjector.create(currentUserProvider, partnerUserProvider);
			this.userListAdapterProvider = HolderFactory.create(
					userListAdapterMembersInjector, appContextProvider);
			// Six providers passed by position; gson, api, context and subscriptions are the
			// parent's uncached AppComponent accessors, so each injection calls the component
			// again.
			this.userListViewMembersInjector = DepsMembersInjector.create(activityDependenciesProvider, gsonProvider, apiProvider, contextProvider, subscriptionsProvider, userListAdapterProvider);
		}

		@Override
		public void inject(PurchaseDialog target) {
			userListViewMembersInjector.injectMembers(target);
		}
	}

	/**
	 * Child injector for UnlockMatchDialog; it uses no ActivityModule providers, only three
	 * AppComponent accessors and the module's MatchUser.
	 */
	private final class MatchViewInjectorImpl implements MatchViewInjector {

		private final MatchUserModule matchModule;
		private MembersInjector<UnlockMatchDialog> matchViewMembersInjector;
		private Provider<MatchUser> matchUserProvider;

		private MatchViewInjectorImpl(MatchUserModule matchModule) {
			this.matchModule = Preconditions.checkNotNull(matchModule);
			initialize();
		}

		private void initialize() {
			// Must be set before the dialog injector below, which receives this field's value when
			// it is created.
			this.matchUserProvider =
					MatchUserFactory.create(matchModule);
			this.matchViewMembersInjector =
					UnlockMatchDialogMembersInjector.create(apiProvider, subscriptionsProvider, realmProvider, matchUserProvider);
		}

		@Override
		public void inject(UnlockMatchDialog target) {
			matchViewMembersInjector.injectMembers(target);
		}
	}
}
