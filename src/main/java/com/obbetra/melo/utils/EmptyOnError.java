package com.obbetra.melo.utils;

import com.obbetra.melo.models.realm.User;

import rx.Observable;
import rx.functions.Func1;

final class EmptyOnError implements Func1<Throwable, Observable<User>>
{
    private static final EmptyOnError instance = new EmptyOnError();

    private EmptyOnError()
    {
        // guard
    }

    public static Func1<Throwable, Observable<User>> getInstance()
    {
        return instance;
    }

    @Override
    public Observable<User> call(Throwable throwable)
    {
        // Reports the failure through NetworkErrorHandler and then returns Observable.empty() in
        // its place.
        NetworkErrorHandler.handleError(throwable);
        return Observable.empty();
    }
}
