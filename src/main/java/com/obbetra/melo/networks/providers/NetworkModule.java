/*
 * Provides the networking pieces. The pieces are a Retrofit builder using the shared Gson, an
 * error-handling call adapter and a callback executor; an OkHttp builder with timeouts and
 * interceptors; the header interceptor; a body-level logger; and DeviceInfo. The generated
 * NetworkModuleProvide*Factory classes call these methods and supply their arguments from
 * providers.
 */
package com.obbetra.melo.networks.providers;

import android.content.Context;

import com.google.gson.Gson;
import com.obbetra.melo.networks.ErrorHandlingCallAdapterFactory;
import com.obbetra.melo.utils.DeviceInfo;
import com.obbetra.melo.utils.Logger;

import dagger.Provides;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    @Provides
    Retrofit.Builder provideRetrofitBuilder (Gson gson, ThreadPoolExecutor executor) {
      return new Retrofit.Builder()
                .baseUrl(System.getProperty("melo.api.url", "https://production.service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
                .callbackExecutor(executor);
    }

    @Provides
    ThreadPoolExecutor provideExecutor() {
      // A SynchronousQueue holds no tasks, so each callback is handed straight to a thread. There
      // are 5 core threads, up to 30 in total, and threads above the core die after 15 seconds
      // idle. With 30 busy, the default policy rejects further tasks with
      // RejectedExecutionException.
      SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
      return new ThreadPoolExecutor(5, 30, 15L, TimeUnit.SECONDS, queue);
    }

    @Provides
    OkHttpClient.Builder provideOkHttpBuilder(Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read each time out after 20 seconds.
                builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
                builder.readTimeout(20000, TimeUnit.MILLISECONDS);
                // The header interceptor is added first, so the logging interceptor, when present,
                // sees the requests with headers already added.
                builder.addInterceptor(headerInterceptor);
        if (Logger.isDebugEnabled()) {
           builder.addInterceptor(loggingInterceptor);
        }
        return builder;
    }

    @Provides
    Interceptor provideHeaderInterceptor(DeviceInfo deviceInfo){
        return HeaderInterceptor.create(deviceInfo);
    }

    @Provides
    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor httpInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies.
        httpInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return httpInterceptor;
    }

    @Provides
    DeviceInfo provideDeviceInfo(Context context){
        return new DeviceInfo(context);
    }

}
