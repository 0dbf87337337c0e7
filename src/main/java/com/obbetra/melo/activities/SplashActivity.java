/*
 * Runs the app's startup sequence: it stores the push registration token, reads optional deep-link
 * extras, then wires two Rx chains joined by subjects. A value on startSubject sends a START_UP
 * request, saves the response to Realm and preferences (possibly behind an update dialog) and
 * replaces the stored actions, then emits on dataSubject. dataSubject checks the saved session,
 * fetches the user (or the Realm copy when offline) and navigates by the user's status, optionally
 * launching a deep-link task. Both chains live in the injected CompositeSubscription, which
 * onDestroy unsubscribes before closing Realm.
 */
package com.obbetra.melo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.SplashIntroInjectorImpl;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.enums.DeepLinkType;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.networks.exception.RetrofitNetworkException;
import com.obbetra.melo.networks.trash.ResponseAction;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.TextInputFilters;
import com.obbetra.melo.utils.UserRepository;

import io.realm.Realm;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {

    @Inject
    ApiExecutor apiService;
    @Inject
    UserRepository userManager;
    @Inject
    Realm realm;

    @Inject
    CompositeSubscription subscriptions;
    /**
     * Each value pushed here runs one full startup attempt, and the network-error dialog's OK
     * button pushes another to retry.
     */
    PublishSubject<Boolean> startSubject;
    /**
     * Fires once the stored actions have been replaced, handing control to the session check.
     */
    PublishSubject<Boolean> dataSubject;

    /**
     * Stays null unless the intent carries a DEEPLINK_TYPE that names a valid constant.
     */
    DeepLinkType deepLinkType;
    Bundle deepLinkBundle;

    /**
     * A RetrofitNetworkException gets OK to retry and Cancel to close; any other RetrofitException
     * only lets the user close the screen.
     */
    private void showErrorDialog(final RetrofitException error) {
        if (error instanceof RetrofitNetworkException) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> startSubject.onNext(true))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> finish());
            new AlertDialogBuilder(builder).setTitleById(R.string.network_fail).setMessageById(R.string.retry).create();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> finish());
            new AlertDialogBuilder(builder).setMessageById(R.string.unstable_server).create();
        }
    }

    /**
     * Opens the app's store listing with an ACTION_VIEW intent.
     */
    final void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obbetra.melo")));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Injection has to run before the subscriptions field is used below.
        SplashIntroInjectorImpl.builder()
                .appComponent(((LLabApp) getApplication()).getAppComponent())
                .build().inject(this);
        // The subjects are created before either chain subscribes to them.
        startSubject = PublishSubject.create();
        dataSubject = PublishSubject.create();

        // get firebase token
        String token = FirebaseInstanceId.getInstance().getToken();
        // Only a non-empty token overwrites the stored registration id, so an earlier value is
        // kept.
        if (!TextInputFilters.isNullOrEmpty(token)) {
            // save firebase token
            AppPreferences.setRegistrationId(token);
        }

        if (getIntent() != null) {
            // Any exception here, such as valueOf on an unknown name, is swallowed, leaving
            // whichever deep-link fields were already set.
            try {
                if (getIntent().hasExtra("DEEPLINK_TYPE")) {
                    deepLinkType = DeepLinkType.valueOf(getIntent().getStringExtra("DEEPLINK_TYPE"));
                }
                if (getIntent().hasExtra("DEEPLINK_BUNDLE")) {
                    deepLinkBundle = getIntent().getBundleExtra("DEEPLINK_BUNDLE");
                }
                Logger.logError(deepLinkType.name());
            } catch (Exception exc) {
                // missing or invalid deep link extras are ignored
            }
        }

        // The startup chain: request, persist the response, replace the actions, then signal
        // dataSubject.
        subscriptions.add(startSubject
                .flatMap(started -> {
                    APIElement<ResponseAction> request = new APIElement<>(APIType.START_UP);
                    String versionName;
                    try {
                        // The version name goes to the server so it can decide the update
                        // importance checked below; if the lookup fails, "NO_NAME" is sent.
                        versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        versionName = "NO_NAME";
                        Logger.logException(e);
                    }
                    request.addParam("platform", "ANDROID").addParam("version_name", versionName);
                    // Errors become an empty Observable so the startSubject subscription stays
                    // alive and a retry from the dialog can still flow through; errors that are
                    // not RetrofitException end the attempt with no dialog.
                    return apiService.execute(request).onErrorResumeNext(throwable -> {
                        if (throwable instanceof RetrofitException) {
                            showErrorDialog((RetrofitException) throwable);
                        }
                        return Observable.empty();
                    });
                })
                .flatMap(response -> Observable.<java.util.List<Action>>create(subscriber -> {
                    // The status transaction runs async and is not awaited, so the code below
                    // continues before it finishes; each status gets its list position as id, e.g.
                    // three statuses get 0, 1 and 2.
                    realm.executeTransactionAsync(bgRealm -> {
                        int order = 0;
                        for (StatusItem status : response.getCardStatuses()) {
                            status.setStatusId(order);
                            order++;
                            bgRealm.copyToRealmOrUpdate(status);
                        }
                    });
                    AppPreferences.saveCommonStrings(response.getCommonStrings());
                    // A null or empty country list leaves the previously stored set unchanged
                    // instead of clearing it.
                    if (!ObjectUtils.isCollectionEmpty(response.getTipsCountryCode())) {
                        AppPreferences.setTipsCountryCodes(com.facebook.common.internal.Sets.newHashSet(response.getTipsCountryCode()));
                    }
                    AppPreferences.saveEvalMessages(response.getRateMessage());
                    if (!ObjectUtils.isCollectionEmpty(response.getFailureCountryCode())) {
                        AppPreferences.setFailureCountryCodes(com.facebook.common.internal.Sets.newHashSet(response.getFailureCountryCode()));
                    }
                    ResponseAction.Version version = response.getVersion();
                    // A missing version or empty importance skips the dialog and passes the
                    // actions straight on.
                    if (version != null && !TextInputFilters.isNullOrEmpty(version.getImportance())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        switch (version.getImportance()) {
                            // REQUIRED completes without emitting, so the chain stops here and
                            // both dialog buttons close the activity.
                            case "REQUIRED":
                                builder.setPositiveButton(R.string.update, (dialog, which) -> {
                                    openPlayStore();
                                    finish();
                                }).setNegativeButton(R.string.no, (dialog, which) -> finish());
                                new AlertDialogBuilder(builder).setMessageById(R.string.force_update_popup_message).create();
                                subscriber.onCompleted();
                                break;
                            // NOT_REQUIRED holds back the actions until the user declines;
                            // choosing update opens the store and completes with no data.
                            case "NOT_REQUIRED":
                                builder.setPositiveButton(R.string.update, (dialog, which) -> {
                                    openPlayStore();
                                    finish();
                                    subscriber.onCompleted();
                                }).setNegativeButton(R.string.no, (dialog, which) -> {
                                    subscriber.onNext(response.getLists());
                                    subscriber.onCompleted();
                                });
                                new AlertDialogBuilder(builder).setMessageById(R.string.version_update_popup_message).create();
                                break;
                            // Any unrecognised importance is handled like NO_UPDATE.
                            case "NO_UPDATE":
                            default:
                                subscriber.onNext(response.getLists());
                                subscriber.onCompleted();
                                break;
                        }
                    } else {
                        subscriber.onNext(response.getLists());
                        subscriber.onCompleted();
                    }
                }))
                .flatMap(actions -> Observable.<Boolean>create(subscriber -> realm.executeTransactionAsync(bgRealm -> {
                    // replace all stored actions with the received ones
                    bgRealm.delete(Action.class);
                    // The delete and inserts share one transaction, so the stored actions are the
                    // received list alone.
                    for (Action action : actions) {
                        bgRealm.copyToRealmOrUpdate(action);
                    }
                }, () -> {
                    // Emission happens only in the success callback; if the transaction fails
                    // nothing is emitted and startup stalls.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                })))
                .subscribe(ready -> dataSubject.onNext(ready)));

        // The session chain, fed once per finished startup attempt.
        subscriptions.add(dataSubject
                .map(ready -> AppPreferences.getUserId())
                .filter(userId -> {
                    // Both the saved user id and access token must be non-empty; otherwise
                    // goToIntro clears the session and the item is filtered out.
                    String accessToken = AppPreferences.getAccessToken();
                    Boolean loggedIn;
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)) {
                        loggedIn = true;
                    } else {
                        goToIntro();
                        loggedIn = false;
                    }
                    return loggedIn;
                })
                .flatMap(userId -> userManager.fetchUser())
                .onErrorResumeNext(throwable -> {
                    boolean networkFailure;
                    if (throwable instanceof RetrofitException) {
                        networkFailure = throwable instanceof RetrofitNetworkException;
                    } else {
                        Logger.logException(throwable);
                        networkFailure = false;
                    }
                    Observable<User> userObservable;
                    if (!networkFailure) {
                        goToIntro();
                        userObservable = Observable.empty();
                    } else {
                        // offline: fall back to the locally stored user
                        userObservable = userManager.loadUserFromRealm(realm, AppPreferences.getUserId());
                    }
                    return userObservable;
                })
                .subscribe(user -> {
                    // Navigation runs for every status; the switch only decides when this activity
                    // finishes.
                    ActivityNavigator.getInstance().navigateByStatus(this, user, true);
                    switch (user.getClientStatus()) {
                        case IN_MEMBERSHIP:
                            if (deepLinkType != null && deepLinkType.getTask() != null) {
                                Logger.logError("run Deeplink");
                                // With a deep-link task, the activity stays open for 500 ms before
                                // starting the task with the saved bundle and then finishing.
                                new Handler().postDelayed(() -> {
                                    ActivityNavigator.getInstance().withBundle(deepLinkBundle).startTask((Context) this, deepLinkType.getTask());
                                    finish();
                                }, 500L);
                                break;
                            }
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                }));

        // Fired only after both chains subscribe, because a PublishSubject drops values sent while
        // it has no subscriber.
        startSubject.onNext(true);
    }

    /**
     * Clears the stored session, opens the intro screen and finishes, then applies a fade
     * transition.
     */
    final void goToIntro() {
        AppPreferences.clearSession();
        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending chains from calling into this activity after it is
        // destroyed.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        apiService = null;
        userManager = null;
        // Realm is closed after the subscriptions are cancelled, so no chain step uses it
        // afterwards through this activity.
        realm.close();
        super.onDestroy();
    }
}
