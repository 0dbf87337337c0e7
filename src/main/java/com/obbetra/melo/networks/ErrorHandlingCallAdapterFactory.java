/*
 * Retrofit call-adapter factory that wraps RxJava's adapter so a failing Observable emits a
 * RetrofitException subtype instead of the raw error. get asks the RxJava factory for the adapter
 * that matches the return type and wraps it. adapt then runs the delegate and, through
 * onErrorResumeNext, swaps any error for the mapped exception while passing normal items through
 * unchanged.
 */
package com.obbetra.melo.networks;

import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.networks.exception.RetrofitHttpClientException;
import com.obbetra.melo.networks.exception.RetrofitHttpServerException;
import com.obbetra.melo.networks.exception.RetrofitNetworkException;
import com.obbetra.melo.networks.exception.RetrofitUnexpectedException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

  private final RxJavaCallAdapterFactory rxJavaFactory;

  /**
   * Private, so instances come only from create(); each instance owns the RxJava factory it
   * delegates to.
   */
  private ErrorHandlingCallAdapterFactory() {
    rxJavaFactory = RxJavaCallAdapterFactory.create();
  }

  public static CallAdapter.Factory create() {
    return new ErrorHandlingCallAdapterFactory();
  }

  @Override
  @SuppressWarnings("unchecked")
  public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
    // The cast assumes the delegate produces Observables, which adaptWithErrors relies on to
    // attach its error handler.
    return new ErrorHandlingCallAdapter<>(
        (CallAdapter<Object, Observable<?>>) rxJavaFactory.get(type, annotations, retrofit));
  }

  private static class ErrorHandlingCallAdapter<R> implements CallAdapter {

    private final CallAdapter<R, Observable<?>> delegate;

    ErrorHandlingCallAdapter(CallAdapter<R, Observable<?>> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Type responseType() {
      return delegate.responseType();
    }

    @SuppressWarnings("unchecked")
    public Observable<?> adaptWithErrors(Call<R> call) {
      return delegate.adapt(call).onErrorResumeNext(throwable -> Observable.error(toRetrofitException(throwable)));
    }

    @Override
    public Object adapt(Call call) {
      return adaptWithErrors(call);
    }

    // 5xx responses are server errors, other HTTP errors client errors, I/O failures network errors.
    private RetrofitException toRetrofitException(Throwable throwable) {
      RetrofitException retrofitException;

      // The server test is inclusive, so a 500 or 503 takes the server branch. A 404 or 401 takes
      // the client branch, which is built from the HTTP response rather than from the throwable.
      if (throwable instanceof HttpException) {
        HttpException httpException = (HttpException) throwable;
        if (httpException.code() >= 500) {
          retrofitException = RetrofitHttpServerException.fromThrowable(throwable);
        } else {
          retrofitException = RetrofitHttpClientException.fromResponse(httpException.response());
        }
      } else if (throwable instanceof IOException) {
        retrofitException = RetrofitNetworkException.fromThrowable(throwable);
      } else {
        // Any other throwable, for example an IllegalStateException, is wrapped as unexpected.
        retrofitException = RetrofitUnexpectedException.fromThrowable(throwable);
      }
      return retrofitException;
    }
  }
}
