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
import com.pubnub.api.b_2;

import io.realm.Sort;
import io.realm.ae;
import io.realm.ag;
import io.realm.ar;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.d_2;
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
    rx.f.b subscriptions;

    ae realm;

    b_2 pubNub;

    com.google.gson.d gson;

    final ApiExecutor apiClient;

    RatingControls view;

    private List<String> channels;

    private ar<ArchiveCard> archiveCards;

    private ar<RatingUser> ratingResults;

    private PublishSubject<ar<RatingUser>> ratingSubject;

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
    class UserChangeListener implements ag<User> {
        UserChangeListener() {
        }

        @Override
        public void a(User user) {
            if (ObjectUtils.isRealmObjectValid(user)) {
                RatingPresenter.this.view.updateSubscription(user.isSubscribed(), user.getCoins());
                if (user.isSubscribed()) {
                    RatingPresenter.this.ratingSubject.a(RatingPresenter.this.ratingResults);
                }
            }
        }
    }

    RatingPresenter(ApiExecutor apiClient, RatingControls ratingView) {
        this.apiClient = apiClient;
        this.view = ratingView;
        this.realm = ae.o();
    }

    @Override
    public void start() {
        // Created only here, so onLocation before start throws.
        this.locationSubject = PublishSubject.h();
        this.subscriptions.a(this.locationSubject.c(new rx.b.f<Location, d_2<Profile>>() {
            @Override
            public d_2<Profile> call(Location location) {
                // Locale.US keeps a period as the decimal separator on any device. getInstance
                // allows at most three fraction digits, so 37.566512 is sent as "37.567".
                NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                APIElement<Profile> observable = new APIElement(APIType.POST_LOCATION.setApi(AppPreferences.getUserId()));
                observable.setPath(new JsonObjectBuilder()
                        .put("latitude", formatter.format(location.getLatitude()))
                        .put("longitude", formatter.format(location.getLongitude())).toString());
                return RatingPresenter.this.apiClient.execute(observable);
            }
        }).a(new rx.b.b<Profile>() {
            @Override
            public void call(Profile profile) {
            }
        }, new rx.b.b<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                NetworkErrorHandler.handleError(throwable);
            }
        }));
        // start expects a User row for the current user id. The next line dereferences it.
        this.user = (User) this.realm.a(User.class).a("uid", AppPreferences.getUserId()).d();
        this.view.updateSubscription(this.user.isSubscribed(), this.user.getCoins());
        this.user.addChangeListener(this.userListener);
        // Remove archive cards whose display time has passed
        this.realm.b(new ae.a_2() {
            @Override
            public void execute(ae realm) {
                realm.a(ArchiveCard.class).b("disappearsAt", DateUtils.getUtcNow()).b().c();
            }
        });
        this.archiveCards = this.realm.a(ArchiveCard.class).b();
        this.archiveCards.a(new io.realm.v<ar<ArchiveCard>>() {
            @Override
            public void onChange(ar<ArchiveCard> archiveCards, io.realm.u changeSet) {
                // Only a change set with entries marks ratings as changed. A delivery without one
                // is ignored.
                if (changeSet != null && changeSet.b().length != 0) {
                    RatingPresenter.this.view.setRatingsChanged(true);
                }
            }
        });
        this.ratingSubject = PublishSubject.h();
        this.subscriptions.a(this.ratingSubject.d(new rx.b.f<ar<RatingUser>, Integer>() {
            @Override
            public Integer call(ar<RatingUser> ar) {
                if (!ObjectUtils.isCollectionEmpty(ar)) {
                    RatingPresenter.this.screenStartedAt = ((RatingUser) ar.a(0)).getUser().getScreenDate();
                }
                return Integer.valueOf(ar.size());
            }
        }).b(new rx.b.f<Integer, Boolean>() {
            @Override
            public Boolean call(Integer size) {
                boolean shouldFetch = false;
                // Any stored result lets the user rate and stops a new fetch.
                RatingPresenter.this.view.setCanRate(size.intValue() > 0);
                if (size.intValue() > 0) {
                    return Boolean.valueOf(false);
                }
                RatingResetTime resetTime = (RatingResetTime) RatingPresenter.this.realm.a(RatingResetTime.class).a("userId", AppPreferences.getUserId()).d();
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
        }).c(new rx.b.f<Integer, d_2<List<User>>>() {
            @Override
            public d_2<List<User>> call(Integer size) {
                APIElement<ResponseUser> observable = new APIElement(APIType.GET_RATING_LIST);
                RatingPresenter.this.fetchingRatings = true;
                if (RatingPresenter.this.screenStartedAt != null) {
                    observable.addParam("screen_started_at", RatingPresenter.this.screenStartedAt);
                }
                return RatingPresenter.this.apiClient.execute(observable).d(new rx.b.f<ResponseUser, List<User>>() {
                    @Override
                    public List<User> call(ResponseUser responseUser) {
                        RatingPresenter.this.fetchingRatings = false;
                        // The stored reset time gates the next fetch on empty results.
                        if (responseUser.getRateResetAt() != null) {
                            final RatingResetTime resetTime = new RatingResetTime(AppPreferences.getUserId(), responseUser.getRateResetAt());
                            RatingPresenter.this.realm.a(new ae.a_2() {
                                @Override
                                public void execute(ae bgRealm) {
                                    RatingResetTime res = (RatingResetTime) bgRealm.b(resetTime);
                                }
                            });
                        }
                        return responseUser.getLists();
                    }
                });
            }
        }).a(new rx.b.b<List<User>>() {
            @Override
            public void call(final List<User> users) {
                // The stored users come back through ratingResults as a non-empty list. The check
                // above then returns false, so storing them does not trigger another
                // GET_RATING_LIST.
                RatingPresenter.this.realm.b(new ae.a_2() {
                    @Override
                    public void execute(ae bgRealm) {
                        for (User user : users) {
                            bgRealm.b(new RatingUser(user));
                        }
                    }
                });
            }
        }, new rx.b.b<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
        // Assigned only after the pipeline above is subscribed. A PublishSubject drops values sent
        // before that, so the first results must not arrive earlier.
        this.ratingResults = this.realm.a(RatingUser.class).a("time");
        // Captured so the listener keeps feeding the subject from this start call.
        final PublishSubject<ar<RatingUser>> subject = this.ratingSubject;
        this.ratingResults.a(new ag<ar<RatingUser>>() {
            @Override
            public void a(ar<RatingUser> results) {
                subject.a(results);
            }
        });
        // Show a chat notice when the newest message is not yet the chatroom's last message
        this.subscriptions.a(this.realm.a(Message.class).b("createdAt", Sort.DESCENDING).g().b(new rx.b.f<ar<Message>, Boolean>() {
            @Override
            public Boolean call(ar<Message> results) {
                return results.d();
            }
        }).b(new rx.b.f<ar<Message>, Boolean>() {
            @Override
            public Boolean call(ar<Message> results) {
                // Empty results are filtered out before index 0 is read.
                return Boolean.valueOf(!results.isEmpty());
            }
        }).d(new rx.b.f<ar<Message>, Message>() {
            @Override
            public Message call(ar<Message> results) {
                return (Message) results.a(0);
            }
        }).a(new rx.b.b<Message>() {
            @Override
            public void call(final Message message) {
                final Chatroom chatroom = (Chatroom) RatingPresenter.this.realm.a(Chatroom.class).a("uid", message.getRoomId()).d();
                // No notice when the chatroom is missing or already points at this message. A
                // repeated delivery of the same newest message therefore shows the notice only
                // once.
                if (chatroom != null
                        && (chatroom.getLastMessage() == null || !chatroom.getLastMessage().getId().equals(message.getId()))) {
                    RatingPresenter.this.realm.a(new ae.a_2() {
                        @Override
                        public void execute(ae bgRealm) {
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
        this.locationSubject.a(location);
    }

    @Override
    public void onResume() {
        if (this.ratingSubject != null && !this.fetchingRatings) {
            // Re-emits only when results exist but are empty and no fetch is in flight, so
            // resuming retries a fetch.
            if (!(this.ratingResults == null || !this.ratingResults.isEmpty() || this.fetchingRatings)) {
                this.ratingSubject.a(this.ratingResults);
            }
        }
    }

    @Override
    public void onPause() {
        // The ACTIVE_CHECK result is ignored. Errors go to the shared handler.
        this.subscriptions.a(this.apiClient.execute(new APIElement(APIType.ACTIVE_CHECK)).a(new rx.b.b<Object>() {
            @Override
            public void call(Object result) {
            }
        }, new rx.b.b<Throwable>() {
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
        List<String> subscribeChannels = this.pubNub.i();
        // Subscribes only when PubNub reports no channels, which prevents adding the listener
        // twice. The user must also be valid, because both channel names come from it.
        if (this.user != null && this.user.isValid() && ObjectUtils.isCollectionEmpty(subscribeChannels)) {
            Logger.logError("Subscribe PubNub");
            this.pubNub.a(this.pubNubListener);
            this.channels = Arrays.asList(new String[]{this.user.getChannelPrivate(), this.user.getChannelNewRatee()});
            this.pubNub.b().b(this.channels).a();
        }
    }

    /**
     * A null channel list means there is nothing to undo. Clearing it makes the call after
     * BACKGROUND and the later call from stop do nothing the second time.
     */
    private synchronized void unsubscribe() {
        if (this.channels != null) {
            Logger.logError("Unsubscribe PubNub");
            this.pubNub.b(this.pubNubListener);
            this.pubNub.c().a(this.channels).a();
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
        this.archiveCards.f();
        this.ratingResults.f();
        this.user.removeAllChangeListeners();
        this.realm.a(new ae.a_2() {
            @Override
            public void execute(ae realm) {
                realm.b(RatingUser.class);
            }
        });
        if (this.subscriptions != null) {
            this.subscriptions.a();
        }
        // close runs last because the steps above still use this realm.
        if (this.realm != null && !this.realm.k()) {
            this.realm.close();
        }
    }

    private com.pubnub.api.b.c pubNubListener = new com.pubnub.api.b.c() {
        @Override
        public void a(b_2 pubnub, com.pubnub.api.e.a.b_2 status) {
            Logger.logError(status.b().name());
        }

        @Override
        public void a(b_2 pubnub, com.pubnub.api.e.a.b.a_2 message) {
            // Each known key is dispatched on its own, in this order. A payload with several keys
            // triggers several handleMessage calls.
            com.google.gson.l jsonObject = message.b().l();
            Logger.logError(jsonObject.toString());
            if (jsonObject.a("alert")) {
                PushMessageHandler.handleMessage("alert", jsonObject.b("alert").l().toString());
            }
            if (jsonObject.a("gift_alert")) {
                PushMessageHandler.handleMessage("gift_alert", jsonObject.b("gift_alert").l().toString());
            }
            if (jsonObject.a("card")) {
                PushMessageHandler.handleMessage("card", jsonObject.b("card").l().toString());
            }
            if (jsonObject.a("message")) {
                PushMessageHandler.handleMessage("message", jsonObject.b("message").l().toString());
            }
            if (jsonObject.a("match")) {
                PushMessageHandler.handleMessage("match", jsonObject.b("match").l().toString());
                // A match also shows the chat notice. It is tracked in subscriptions along with
                // the other work.
                RatingPresenter.this.subscriptions.a(d_2.b((Object) null).a(rx.a.b.a_2.a()).a(new rx.b.b<Object>() {
                    @Override
                    public void call(Object o) {
                        RatingPresenter.this.view.showChatNotice(true);
                    }
                }));
            }
            if (jsonObject.a("match_screen")) {
                PushMessageHandler.handleMessage("match_screen", jsonObject.b("match_screen").l().toString());
            }
            if (jsonObject.a("chatroom")) {
                PushMessageHandler.handleMessage("chatroom", jsonObject.b("chatroom").l().toString());
            }
            if (jsonObject.a("transaction")) {
                PushMessageHandler.handleMessage("transaction", jsonObject.b("transaction").l().toString());
            }
            if (jsonObject.a("toast")) {
                // A toast is passed on under the type "content", carrying only its content string.
                PushMessageHandler.handleMessage("content", jsonObject.b("toast").l().b("content").c());
            }
        }

        @Override
        public void a(b_2 pubnub, com.pubnub.api.e.a.b.b presence) {
        }
    };

    /**
     * Created with the presenter, before start registers it on the user.
     */
    private ag<User> userListener = new UserChangeListener();
}
