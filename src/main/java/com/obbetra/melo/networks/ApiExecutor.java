/*
 * Turns an APIElement into a scheduled Observable by building a Retrofit service from the two
 * injected builders on each execute call.
 */
package com.obbetra.melo.networks;

import com.obbetra.melo.networks.interfaces.APIInterface;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiExecutor {
  private OkHttpClient.Builder clientBuilder;
  private Retrofit.Builder retrofitBuilder;
  public ApiExecutor(OkHttpClient.Builder clientBuilder,
      Retrofit.Builder retrofitBuilder) {
    this.clientBuilder = clientBuilder;
    this.retrofitBuilder = retrofitBuilder;
  }

  public <T> Observable<T> execute(APIElement<T> apiElement) {
    if (apiElement == null) {
      throw new NullPointerException("APIElement == null");
    }
    // Each execute builds a fresh OkHttpClient and Retrofit from the shared builders, so the
    // builders' current settings apply.
    retrofitBuilder.client(clientBuilder.build());
    // Subscription and unsubscription run on the IO scheduler, while emissions reach subscribers
    // on the Android main thread.
    return apiElement
        .createObservable(retrofitBuilder.build().create(APIInterface.class))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io());
  }
}
