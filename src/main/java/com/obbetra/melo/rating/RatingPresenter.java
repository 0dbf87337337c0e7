package com.obbetra.melo.rating;

import android.location.Location;

import com.obbetra.melo.rating.RatingContract.RatingControls;
import com.obbetra.melo.rating.RatingContract.RatingView;
import com.obbetra.melo.enums.AppStatus;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.RatingResetTime;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.PushMessageHandler;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.pubnub.api.PubNub;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Must be constructed, then have its fields injected, then be started. Everything start registers
 * is undone by stop.
 */
public class RatingPresenter implements RatingView {
    /**
     * Injected after construction. start, onPause and the PubNub listener use it, so calling them
     * before injection throws.
     */
    rx.subscriptions.CompositeSubscription subscriptions;

    Realm realm;

    PubNub pubNub;

    com.google.gson.Gson gson;

    final ApiExecutor apiClient;

    RatingControls view;

    private List<String> channels;

    private RealmResults<ArchiveCard> archiveCards;

    private RealmResults<RatingUser> ratingResults;

    private PublishSubject<RealmResults<RatingUser>> ratingSubject;

    private User user;

    private PublishSubject<Location> locationSubject;

    /**
     * Screen date of the first stored rating result. It is sent with the next rating fetch.
     */
    String screenStartedAt;

    /**
     * Set when a rating request is built and cleared when its response arrives. onResume skips
     * re-emitting while it is set.
     */
    boolean fetchingRatings;

    /**
     * Re-emits the current results for a subscribed user. With empty results, the fetch check then
     * passes even before the reset time, because AppPreferences reports the user as subscribed.
     */
    class UserChangeListener implements RealmChangeListener<User> {
        UserChangeListener() {
        }

        @Override
        public void onChange(User user) {
            if (ObjectUtils.isRealmObjectValid(user)) {
                RatingPresenter.this.view.updateSubscription(user.isSubscribed(), user.getCoins());
                if (user.isSubscribed()) {
                    RatingPresenter.this.ratingSubject.onNext(RatingPresenter.this.ratingResults);
                }
            }
        }
    }

    RatingPresenter(ApiExecutor apiClient, RatingControls ratingView) {
        this.apiClient = apiClient;
        this.view = ratingView;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void start() {
        // Created only here, so onLocation before start throws.
        this.locationSubject = PublishSubject.create();
        this.subscriptions.add(this.locationSubject.flatMap(new rx.functions.Func1<Location, Observable<Profile>>() {
            @Override
            public Observable<Profile> call(Location location) {
                // Locale.US keeps a period as the decimal separator on any device. getInstance
                // allows at most three fraction digits, so 37.566512 is sent as "37.567".
                NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                APIElement<Profile> observable = new APIElement(APIType.POST_LOCATION.setApi(AppPreferences.getUserId()));
                observable.setPath(new JsonObjectBuilder()
                        .put("latitude", formatter.format(location.getLatitude()))
                        .put("longitude", formatter.format(location.getLongitude())).toString());
                return RatingPresenter.this.apiClient.execute(observable).onErrorResumeNext(new rx.functions.Func1<Throwable, Observable<Profile>>() {
                    @Override
                    public Observable<Profile> call(Throwable throwable) {
                        NetworkErrorHandler.handleError(throwable);
                        return Observable.<Profile>empty();
                    }
                });
            }
        }).subscribe(new rx.functions.Action1<Profile>() {
            @Override
            public void call(Profile profile) {
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                NetworkErrorHandler.handleError(throwable);
            }
        }));
        // start expects a User row for the current user id. The next line dereferences it.
        this.user = (User) this.realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
        this.view.updateSubscription(this.user.isSubscribed(), this.user.getCoins());
        this.user.addChangeListener(this.userListener);
        // Remove archive cards whose display time has passed
        this.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ArchiveCard.class).lessThan("disappearsAt", DateUtils.getUtcNow()).findAll().deleteAllFromRealm();
            }
        });
        this.archiveCards = this.realm.where(ArchiveCard.class).findAll();
        this.archiveCards.addChangeListener(new io.realm.OrderedRealmCollectionChangeListener<RealmResults<ArchiveCard>>() {
            @Override
            public void onChange(RealmResults<ArchiveCard> archiveCards, io.realm.OrderedCollectionChangeSet changeSet) {
                // Only a change set with entries marks ratings as changed. A delivery without one
                // is ignored.
                if (changeSet != null && changeSet.getInsertionRanges().length != 0) {
                    RatingPresenter.this.view.setRatingsChanged(true);
                }
            }
        });
        this.ratingSubject = PublishSubject.create();
        this.subscriptions.add(this.ratingSubject.map(new rx.functions.Func1<RealmResults<RatingUser>, Integer>() {
            @Override
            public Integer call(RealmResults<RatingUser> ar) {
                if (!ObjectUtils.isCollectionEmpty(ar)) {
                    RatingPresenter.this.screenStartedAt = ((RatingUser) ar.get(0)).getUser().getScreenDate();
                }
                return Integer.valueOf(ar.size());
            }
        }).filter(new rx.functions.Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer size) {
                boolean shouldFetch = false;
                // Any stored result lets the user rate and stops a new fetch.
                RatingPresenter.this.view.setCanRate(size.intValue() > 0);
                if (size.intValue() > 0) {
                    return Boolean.valueOf(false);
                }
                RatingResetTime resetTime = (RatingResetTime) RatingPresenter.this.realm.where(RatingResetTime.class).equalTo("userId", AppPreferences.getUserId()).findFirst();
                // No stored reset time means a fetch is always allowed.
                if (!ObjectUtils.isRealmObjectValid(resetTime)) {
                    return Boolean.valueOf(true);
                }
                // With a stored reset time, fetch only once it has passed or while subscribed.
                if (resetTime.getActiveTime().before(DateUtils.getUtcNow())) {
                    shouldFetch = true;
                } else if (AppPreferences.isSubscribed()) {
                    shouldFetch = true;
                }
                return Boolean.valueOf(shouldFetch);
            }
        }).flatMap(new rx.functions.Func1<Integer, Observable<List<User>>>() {
            @Override
            public Observable<List<User>> call(Integer size) {
                APIElement<ResponseUser> observable = new APIElement(APIType.GET_RATING_LIST);
                RatingPresenter.this.fetchingRatings = true;
                if (RatingPresenter.this.screenStartedAt != null) {
                    observable.addParam("screen_started_at", RatingPresenter.this.screenStartedAt);
                }
                return RatingPresenter.this.apiClient.execute(observable).map(new rx.functions.Func1<ResponseUser, List<User>>() {
                    @Override
                    public List<User> call(ResponseUser responseUser) {
                        RatingPresenter.this.fetchingRatings = false;
                        // The stored reset time gates the next fetch on empty results.
                        if (responseUser.getRateResetAt() != null) {
                            final RatingResetTime resetTime = new RatingResetTime(AppPreferences.getUserId(), responseUser.getRateResetAt());
                            RatingPresenter.this.realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm bgRealm) {
                                    RatingResetTime res = (RatingResetTime) bgRealm.copyToRealmOrUpdate(resetTime);
                                }
                            });
                        }
                        return responseUser.getLists();
                    }
                }).onErrorResumeNext(new rx.functions.Func1<Throwable, Observable<List<User>>>() {
                    @Override
                    public Observable<List<User>> call(Throwable throwable) {
                        RatingPresenter.this.fetchingRatings = false;
                        NetworkErrorHandler.handleError(throwable);
                        return Observable.<List<User>>empty();
                    }
                });
            }
        }).subscribe(new rx.functions.Action1<List<User>>() {
            @Override
            public void call(final List<User> users) {
                // The stored users come back through ratingResults as a non-empty list. The check
                // above then returns false, so storing them does not trigger another
                // GET_RATING_LIST.
                RatingPresenter.this.realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        for (User user : users) {
                            bgRealm.copyToRealmOrUpdate(new RatingUser(user));
                        }
                    }
                });
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
        // Assigned only after the pipeline above is subscribed. A PublishSubject drops values sent
        // before that, so the first results must not arrive earlier.
        this.ratingResults = this.realm.where(RatingUser.class).findAllSortedAsync("time");
        // Captured so the listener keeps feeding the subject from this start call.
        final PublishSubject<RealmResults<RatingUser>> subject = this.ratingSubject;
        this.ratingResults.addChangeListener(new RealmChangeListener<RealmResults<RatingUser>>() {
            @Override
            public void onChange(RealmResults<RatingUser> results) {
                subject.onNext(results);
            }
        });
        // Show a chat notice when the newest message is not yet the chatroom's last message
        this.subscriptions.add(this.realm.where(Message.class).findAllSortedAsync("createdAt", Sort.DESCENDING).asObservable().filter(new rx.functions.Func1<RealmResults<Message>, Boolean>() {
            @Override
            public Boolean call(RealmResults<Message> results) {
                return results.isLoaded();
            }
        }).filter(new rx.functions.Func1<RealmResults<Message>, Boolean>() {
            @Override
            public Boolean call(RealmResults<Message> results) {
                // Empty results are filtered out before index 0 is read.
                return Boolean.valueOf(!results.isEmpty());
            }
        }).map(new rx.functions.Func1<RealmResults<Message>, Message>() {
            @Override
            public Message call(RealmResults<Message> results) {
                return (Message) results.get(0);
            }
        }).subscribe(new rx.functions.Action1<Message>() {
            @Override
            public void call(final Message message) {
                final Chatroom chatroom = (Chatroom) RatingPresenter.this.realm.where(Chatroom.class).equalTo("uid", message.getRoomId()).findFirst();
                // No notice when the chatroom is missing or already points at this message. A
                // repeated delivery of the same newest message therefore shows the notice only
                // once.
                if (chatroom != null
                        && (chatroom.getLastMessage() == null || !chatroom.getLastMessage().getId().equals(message.getId()))) {
                    RatingPresenter.this.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            chatroom.setLastMessage(message);
                        }
                    });
                    RatingPresenter.this.view.showChatNotice(true);
                }
            }
        }));
        this.view.onDataLoaded();
        // Needs this.user from above, or nothing is subscribed.
        subscribe();
    }

    @Override
    public void onLocation(Location location) {
        this.locationSubject.onNext(location);
    }

    @Override
    public void onResume() {
        if (this.ratingSubject != null && !this.fetchingRatings) {
            // Re-emits only when results exist but are empty and no fetch is in flight, so
            // resuming retries a fetch.
            if (!(this.ratingResults == null || !this.ratingResults.isEmpty() || this.fetchingRatings)) {
                this.ratingSubject.onNext(this.ratingResults);
            }
        }
    }

    @Override
    public void onPause() {
        // The ACTIVE_CHECK result is ignored. Errors go to the shared handler.
        this.subscriptions.add(this.apiClient.execute(new APIElement(APIType.ACTIVE_CHECK)).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object result) {
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                NetworkErrorHandler.handleError(throwable);
            }
        }));
    }

    @Override
    public void onStatus(AppStatus status) {
        // Resubscribes after a BACKGROUND unsubscribe. This does nothing while channels are still
        // subscribed.
        subscribe();
    }

    private void subscribe() {
        List<String> subscribeChannels = this.pubNub.getSubscribedChannels();
        // Subscribes only when PubNub reports no channels, which prevents adding the listener
        // twice. The user must also be valid, because both channel names come from it.
        if (this.user != null && this.user.isValid() && ObjectUtils.isCollectionEmpty(subscribeChannels)) {
            Logger.logError("Subscribe PubNub");
            this.pubNub.addListener(this.pubNubListener);
            this.channels = Arrays.asList(new String[]{this.user.getChannelPrivate(), this.user.getChannelNewRatee()});
            this.pubNub.subscribe().channels(this.channels).execute();
        }
    }

    /**
     * A null channel list means there is nothing to undo. Clearing it makes the call after
     * BACKGROUND and the later call from stop do nothing the second time.
     */
    private synchronized void unsubscribe() {
        if (this.channels != null) {
            Logger.logError("Unsubscribe PubNub");
            this.pubNub.removeListener(this.pubNubListener);
            this.pubNub.unsubscribe().channels(this.channels).execute();
            this.channels = null;
        }
    }

    @Override
    public void onStatusChange(AppStatus state) {
        if (state.equals(AppStatus.BACKGROUND)) {
            unsubscribe();
        }
    }

    @Override
    public void stop() {
        // Unsubscribing comes first, while pubNubListener and the channels are still set.
        unsubscribe();
        this.archiveCards.removeAllChangeListeners();
        this.ratingResults.removeAllChangeListeners();
        this.user.removeAllChangeListeners();
        this.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(RatingUser.class);
            }
        });
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
        // close runs last because the steps above still use this realm.
        if (this.realm != null && !this.realm.isClosed()) {
            this.realm.close();
        }
    }

    private com.pubnub.api.callbacks.SubscribeCallback pubNubListener = new com.pubnub.api.callbacks.SubscribeCallback() {
        @Override
        public void status(PubNub pubnub, com.pubnub.api.models.consumer.PNStatus status) {
            Logger.logError(status.getCategory().name());
        }

        @Override
        public void message(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.PNMessageResult message) {
            // Each known key is dispatched on its own, in this order. A payload with several keys
            // triggers several handleMessage calls.
            com.google.gson.JsonObject jsonObject = message.getMessage().getAsJsonObject();
            Logger.logError(jsonObject.toString());
            if (jsonObject.has("alert")) {
                PushMessageHandler.handleMessage("alert", jsonObject.get("alert").getAsJsonObject().toString());
            }
            if (jsonObject.has("gift_alert")) {
                PushMessageHandler.handleMessage("gift_alert", jsonObject.get("gift_alert").getAsJsonObject().toString());
            }
            if (jsonObject.has("card")) {
                PushMessageHandler.handleMessage("card", jsonObject.get("card").getAsJsonObject().toString());
            }
            if (jsonObject.has("message")) {
                PushMessageHandler.handleMessage("message", jsonObject.get("message").getAsJsonObject().toString());
            }
            if (jsonObject.has("match")) {
                PushMessageHandler.handleMessage("match", jsonObject.get("match").getAsJsonObject().toString());
                // A match also shows the chat notice. It is tracked in subscriptions along with
                // the other work.
                RatingPresenter.this.subscriptions.add(Observable.just((Object) null).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        RatingPresenter.this.view.showChatNotice(true);
                    }
                }));
            }
            if (jsonObject.has("match_screen")) {
                PushMessageHandler.handleMessage("match_screen", jsonObject.get("match_screen").getAsJsonObject().toString());
            }
            if (jsonObject.has("chatroom")) {
                PushMessageHandler.handleMessage("chatroom", jsonObject.get("chatroom").getAsJsonObject().toString());
            }
            if (jsonObject.has("transaction")) {
                PushMessageHandler.handleMessage("transaction", jsonObject.get("transaction").getAsJsonObject().toString());
            }
            if (jsonObject.has("toast")) {
                // A toast is passed on under the type "content", carrying only its content string.
                PushMessageHandler.handleMessage("content", jsonObject.get("toast").getAsJsonObject().get("content").getAsString());
            }
        }

        @Override
        public void presence(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult presence) {
        }
    };

    /**
     * Created with the presenter, before start registers it on the user.
     */
    private RealmChangeListener<User> userListener = new UserChangeListener();
}
