/*
 * Implements AppComponent by wiring one javax.inject Provider per binding, each a factory over a
 * module method. initialize runs once from the constructor and links the factories in dependency
 * order: context to LocationHelper, and DeviceInfo through the interceptors to the OkHttp and
 * Retrofit builders, then on to ApiExecutor and UserRepository. Objects are created lazily on the
 * first get. Most providers are wrapped in DoubleCheck, which creates the object once and returns
 * that same instance afterwards. The accessors only call get, and construction goes through
 * AppComponentBuilder, which requires an AppModule and defaults the rest.
 */
package com.obbetra.melo.application;

import android.content.Context;

import com.cloudinary.Cloudinary;
import com.google.gson.Gson;
import com.obbetra.melo.di.services.CloudinaryModule;
import com.obbetra.melo.di.services.CloudinaryModule_ProvideCloudinaryFactory;
import com.obbetra.melo.di.services.DataModule;
import com.obbetra.melo.di.services.DataModule_ProvideCompositeSubscriptionFactory;
import com.obbetra.melo.di.services.DataModule_ProvideRealmFactory;
import com.obbetra.melo.di.services.UtilsModule;
import com.obbetra.melo.di.services.UtilsModule_ProvideUtilsFactory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.ApiExecutorFactory;
import com.obbetra.melo.networks.providers.GsonModule;
import com.obbetra.melo.networks.providers.GsonModuleProvideGsonFactory;
import com.obbetra.melo.networks.providers.NetworkModule;
import com.obbetra.melo.networks.providers.NetworkModuleProvideDeviceInfoFactory;
import com.obbetra.melo.networks.providers.NetworkModuleProvideExecutorFactory;
import com.obbetra.melo.networks.providers.NetworkModuleProvideHeaderInterceptorFactory;
import com.obbetra.melo.networks.providers.NetworkModuleProvideLoggingInterceptorFactory;
import com.obbetra.melo.networks.providers.NetworkModuleProvideOkHttpBuilderFactory;
import com.obbetra.melo.networks.providers.NetworkModuleProvideRetrofitBuilderFactory;
import com.obbetra.melo.utils.DeviceInfo;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.ServiceLauncher;
import com.obbetra.melo.utils.UserRepository;
import com.obbetra.melo.utils.permissions.PermissionHelper;
import com.pubnub.api.PubNub;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<LocationHelper> preferencesProvider;

  private Provider<PermissionHelper> storageProvider;

  private Provider<DeviceInfo> deviceProvider;

  private Provider<Interceptor> dispatcherProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<OkHttpClient.Builder> clientBuilderProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ThreadPoolExecutor> executorProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<ApiExecutor> apiService;

  private Provider<Cloudinary> cloudinaryProvider;

  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<Realm> realmProvider;

  private Provider<UserRepository> analyticsProvider;

  private Provider<ServiceLauncher> dataSourceProvider;

  private Provider<PubNub> pubNubProvider;

  /**
   * The assert runs only when JVM assertions are enabled; otherwise a null builder fails inside
   * initialize.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at creation time, so a
   * provider must be assigned before any line that passes it on. Moving, say, the contextProvider
   * assignment below preferencesProvider would hand PreferencesFactory a null provider.
   */
  private void initialize(final AppComponentBuilder builder) {
    // DoubleCheck makes the context a single instance for the component, and every dependent below
    // shares it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.preferencesProvider =
        DoubleCheck.provider(PreferencesFactory.create(builder.appModule, contextProvider));
    // Depends on preferencesProvider, and AppModule returns that LocationHelper itself, so
    // getStorage and locationHelper yield the same object.
    this.storageProvider =
        DoubleCheck.provider(StorageBindingFactory.create(builder.appModule, preferencesProvider));
    this.deviceProvider =
        DoubleCheck.provider(
            NetworkModuleProvideDeviceInfoFactory.create(builder.networkModule, contextProvider));
    this.dispatcherProvider =
        DoubleCheck.provider(
            NetworkModuleProvideHeaderInterceptorFactory.create(
                builder.networkModule, deviceProvider));
    this.loggingInterceptorProvider =
        DoubleCheck.provider(NetworkModuleProvideLoggingInterceptorFactory.create(builder.networkModule));
    // The OkHttp builder is assembled from the header interceptor, which in turn reads DeviceInfo,
    // and from the logging interceptor.
    this.clientBuilderProvider =
        DoubleCheck.provider(
            NetworkModuleProvideOkHttpBuilderFactory.create(
                builder.networkModule, dispatcherProvider, loggingInterceptorProvider));
    this.gsonProvider = DoubleCheck.provider(GsonModuleProvideGsonFactory.create(builder.apiModule));
    this.executorProvider =
        DoubleCheck.provider(NetworkModuleProvideExecutorFactory.create(builder.networkModule));
    // The Retrofit builder and its Gson and executor inputs are all cached, so each get returns
    // the same objects.
    this.retrofitBuilderProvider =
        DoubleCheck.provider(
            NetworkModuleProvideRetrofitBuilderFactory.create(
                builder.networkModule, gsonProvider, executorProvider));
    // Unlike most bindings this provider is not wrapped in DoubleCheck, so whether each
    // getApiService call yields a new ApiExecutor depends on ApiExecutorFactory alone.
    this.apiService =
        ApiExecutorFactory.create(clientBuilderProvider, retrofitBuilderProvider);
    this.cloudinaryProvider =
        DoubleCheck.provider(CloudinaryModule_ProvideCloudinaryFactory.create(builder.dataModule));
    // Also not wrapped in DoubleCheck: each getSubscriptions call goes straight to the DataModule
    // factory, and the same holds for realmProvider below.
    this.subscriptions =
        DataModule_ProvideCompositeSubscriptionFactory.create(builder.storageModule);
    this.realmProvider = DataModule_ProvideRealmFactory.create(builder.storageModule);
    // UserRepository is cached, so it keeps whichever ApiExecutor it received on its first get,
    // even if apiService hands out others later.
    this.analyticsProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideUtilsFactory.create(builder.realmModule, apiService));
    this.dataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(builder.appModule));
    // PubNub is cached, so the client, with its device-token uuid, is created once per component.
    this.pubNubProvider =
        DoubleCheck.provider(PubNubFactory.create(builder.appModule, contextProvider));
  }

  @Override
  public void inject(LLabApp app) {
    // noOp injects nothing, so LLabApp gets no fields from this call.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public LocationHelper locationHelper() {
    return preferencesProvider.get();
  }

  @Override
  public PermissionHelper getStorage() {
    return storageProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ApiExecutor getApiService() {
    return apiService.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public Cloudinary getCloudinary() {
    return cloudinaryProvider.get();
  }

  @Override
  public rx.subscriptions.CompositeSubscription getSubscriptions() {
    return subscriptions.get();
  }

  @Override
  public Realm getRealm() {
    return realmProvider.get();
  }

  @Override
  public UserRepository getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public ServiceLauncher getDataSource() {
    return dataSourceProvider.get();
  }

  @Override
  public PubNub getPubNub() {
    return pubNubProvider.get();
  }

  /**
   * Collects modules before construction; appModule has no default, while build fills in the other
   * five.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private GsonModule apiModule;

    private CloudinaryModule dataModule;

    private DataModule storageModule;

    private UtilsModule realmModule;

    private AppComponentBuilder() {}

    /**
     * Example: a builder given only setAppModule gets a new NetworkModule, GsonModule,
     * CloudinaryModule, DataModule and UtilsModule here; without setAppModule, build throws
     * IllegalStateException naming AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new GsonModule();
      }
      // dataModule and storageModule have no setters in this builder, so they always take these
      // default instances.
      if (dataModule == null) {
        this.dataModule = new CloudinaryModule();
      }
      if (storageModule == null) {
        this.storageModule = new DataModule();
      }
      if (realmModule == null) {
        this.realmModule = new UtilsModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null with a NullPointerException from checkNotNull and returns the
     * builder for chaining.
     */
    public AppComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponentBuilder setApiModule(GsonModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Stores into the realmModule field; build passes that field to
     * UtilsModule_ProvideUtilsFactory.
     */
    public AppComponentBuilder setUtilsModule(UtilsModule utilsModule) {
      this.realmModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }
  }
}
