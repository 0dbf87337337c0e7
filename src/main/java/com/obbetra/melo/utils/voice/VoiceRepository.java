package com.obbetra.melo.utils.voice;

import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.networks.trash.ResponseVoice;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * class for make voice and status request
 *      that save the updated User on realm
 */
public class VoiceRepository {


    /**
     * Get the updated User after cancelling the voice
     * @param executor for executing request
     * @param realm for saving response on realm
     * @return an Rx Observable
     */
    public static Observable<User> cancelVoice(ApiExecutor executor, final Realm realm){
        return execute(executor, APIType.CANCEL_VOICE, realm);
    }

    /**
     * Get the updated User after skipping the voice
     * @param executor for executing request
     * @param realm for saving response on realm
     * @return an Rx Observable
     */
    public static Observable<User> skipVoice(ApiExecutor executor, final Realm realm){
        return execute(executor, APIType.SKIP_VOICE, realm);
    }

    /**
     * Get the updated User
     * @param executor for executing request
     * @param realm for saving response on realm
     * @return an Rx Observable
     */
    public static Observable<User> updateStatus(ApiExecutor executor, final Realm realm){
        // The status endpoint is built with the stored user id, so it needs a logged-in user id in
        // preferences.
        return executor.execute(new APIElement<ResponseUser>(APIType.UPDATE_STATUS.setApi(AppPreferences.getUserId()))).flatMap(new Func1<ResponseUser, Observable<? extends User>>() {
            @Override
            public Observable<? extends User> call(final ResponseUser responseUser) {
                return Observable.create(new Observable.OnSubscribe<User>() {
                    @Override
                    public void call(final Subscriber<? super User> subscriber) {
                        // The user taken from the response is emitted as is; the result of the
                        // write inside the transaction is never used.
                        final User user = responseUser.getUser();
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                User items = realm.copyToRealmOrUpdate(user);
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // Emission and completion wait until the write has committed, so
                                // subscribers see the user only after it is stored.
                                subscriber.onNext(user);
                                subscriber.onCompleted();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                subscriber.onError(error);
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * General method for writing request for status
     * @param executor of network request
     * @param api for the api type to be used
     * @param realm for database manipulation
     * @return an Rx Observable
     */
    private static Observable<User> execute(final ApiExecutor executor,  APIType api, final Realm realm){
        // The response is treated as a ResponseVoice for both cancel and skip; the API type only
        // selects the endpoint.
        return executor.execute(new APIElement(api))
                .flatMap(new Func1<ResponseVoice, Observable<User>>() {
                    @Override
                    public Observable<User> call(final ResponseVoice responseVoice) {
                        return Observable.create(new Observable.OnSubscribe<User>() {
                            @Override
                            public void call(final Subscriber<? super User> subscriber) {
                                // The async transaction gets its own Realm instance; the outer
                                // realm is used only to start the transaction.
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Looks up the current user by the stored uid, so this
                                        // depends on the same preference id.
                                        User user = realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
                                        // The client status is updated only when the lookup gives
                                        // a valid Realm object.
                                        if (ObjectUtils.isRealmObjectValid(user)){
                                            user.setClientStatus(responseVoice.getClientStatus());
                                        }
                                        // The value is emitted from inside the transaction, before
                                        // the commit finishes, and even when the status was not
                                        // updated.
                                        subscriber.onNext(realm.copyFromRealm(user));
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // Completion waits for the commit, so it arrives after the
                                        // value.
                                        subscriber.onCompleted();
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable error) {
                                        subscriber.onError(error);
                                    }
                                });
                            }
                        });
                    }
                });
    }
}
