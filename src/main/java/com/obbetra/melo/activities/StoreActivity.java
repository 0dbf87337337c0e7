/*
 * Runs the in-app store screen: it binds to the Play billing service, asks it for details of four
 * gem products and one subscription, shows their prices, and caches each details object in
 * productDetails. Clicks on a gem set or on the subscription button are merged into one stream
 * that asks the service for a buy intent and launches it with request code 1001. The result
 * arrives in onActivityResult, where a gem purchase is consumed first, revenue is tracked, and the
 * receipt is sent to the server; the returned user is saved to Realm. The presenter feeds gem
 * counts, bonuses and user status to the show methods, and Rx work is gathered in one
 * CompositeSubscription that onDestroy tears down.
 */
package com.obbetra.melo.activities;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.di.StoreComponentImpl;
import com.obbetra.melo.di.dagger.module.AudioModule;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.buy.BuyContract;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.exception.BillingException;
import com.obbetra.melo.networks.exception.BuyGemException;
import com.obbetra.melo.networks.exception.ConsumeException;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.uis.textviews.AutoFitTextView;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import io.realm.Realm;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the view side of the buy contract, so the presenter pushes user status, gem offers
 * and the end of loading onto the screen through the show methods.
 */
public class StoreActivity extends BaseActivity implements BuyContract.View2 {
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.toolbar_btn) TextView mActionBtn;

    @BindView(R.id.subscription_btn) AutoFitTextView mSubscriptionView;

    @BindView(R.id.subscription_price) TextView mSubscriptionPriceView;

    @BindView(R.id.img_subscription) AppCompatImageView mSubscriptionImageView;

    @BindView(R.id.img_like1) AppCompatImageView mLikeImageView1;

    @BindView(R.id.img_like2) AppCompatImageView mLikeImageView2;

    /**
     * The four gem arrays are parallel: index i in mGemSetViews, mCountViews, mBonusViews and
     * mPriceViews belongs to gemProductIds[i], so their order must stay the same.
     */
    @BindViews({R.id.gem1, R.id.gem2, R.id.gem3, R.id.gem4}) View[] mGemSetViews;

    @BindViews({R.id.count_gem1, R.id.count_gem2, R.id.count_gem3, R.id.count_gem4}) TextView[] mCountViews;

    @BindViews({R.id.add_gem1, R.id.add_gem2, R.id.add_gem3, R.id.add_gem4}) TextView[] mBonusViews;

    @BindViews({R.id.price_gem1, R.id.price_gem2, R.id.price_gem3, R.id.price_gem4}) TextView[] mPriceViews;

    @Inject BuyContract.Presenter presenter;

    /**
     * Shown from onCreate until showPurchaseDone dismisses it; cancelling it closes the whole
     * activity.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept as fields so onServiceDisconnected can stop them when the connection drops; both are
     * also added to subscriptions so onDestroy stops them too.
     */
    Subscription inAppSkuSubscription;
    Subscription skuDetailsSubscription;
    @Inject
    CompositeSubscription subscriptions;

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; onDestroy uses
     * this to decide whether to unbind.
     */
    IInAppBillingService billingService;

    /**
     * Built in onCreate before the service is bound, so they already exist when onServiceConnected
     * merges them; each emits the product id of the clicked item.
     */
    Observable<String> gemClicks;
    Observable<String> subscribeClicks;

    /**
     * Position matters: buildSkuBundle, showAction, updatePrices and the gem click stream all map
     * index i to the i-th gem views.
     */
    public static final String[] gemProductIds = new String[]{"coins_1000", "coins_2000", "coins_3000", "coins_4000"};
    /**
     * Filled by updatePrices and keyed by productId; it stays null until the first details arrive,
     * and onActivityResult and handlePurchase drop any purchase whose id has no entry.
     */
    Map<String, JSONObject> productDetails;

    @Inject
    ApiExecutor apiService;
    @Inject
    Gson gson;
    /**
     * Opened in onCreate and used only to save the user returned after a purchase.
     */
    Realm realm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * All billing work starts only once the service is bound: two detail queries and the purchase
     * click stream are created inside onServiceConnected.
     */
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.logError("onServiceConnected");
            // Every later call to the service goes through this interface, wrapped around the
            // binder just received.
            billingService = IInAppBillingService.Stub.asInterface(service);

            // In-app product details
            skuDetailsSubscription = Observable //
                    .just(billingService) //
                    .filter(billing -> billing != null) //
                    .observeOn(Schedulers.io()) //
                    .flatMap(billing -> Observable.<Bundle>create(subscriber -> {
                        // Runs on the io scheduler because of the observeOn above, since
                        // getSkuDetails blocks; a RemoteException becomes an error that reaches
                        // the logging handler below.
                        Bundle skuBundle = buildSkuBundle();
                        try {
                            subscriber.onNext(billing.getSkuDetails(3, getPackageName(), "inapp", skuBundle));
                            subscriber.onCompleted();
                        } catch (RemoteException e) {
                            subscriber.onError(e);
                        }
                    })) //
                    .filter(details -> details != null) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .flatMap(details -> Observable.<Void>create(subscriber -> {
                        // A RESPONSE_CODE of 0 means success; any other code becomes an error
                        // carrying it, e.g. 3 gives "Error response : 3".
                        int responseCode = details.getInt("RESPONSE_CODE");
                        if (responseCode == 0) {
                            try {
                                // The main-thread switch above is needed here because updatePrices
                                // sets text on views.
                                updatePrices(details.getStringArrayList("DETAILS_LIST"));
                                subscriber.onNext((Void) null);
                                subscriber.onCompleted();
                            } catch (JSONException e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new Throwable("Error response : " + String.valueOf(responseCode)));
                        }
                    })) //
                    .subscribe(ignored -> {
                    }, error -> {
                        // Errors from any step of this query end here and are not retried.
                        Logger.logException(error);
                        NetworkErrorHandler.handleError(error);
                    });

            // Subscription product details
            subscriptions.add(Observable //
                    .just(billingService) //
                    .filter(billing -> billing != null) //
                    .observeOn(Schedulers.io()) //
                    .flatMap(billing -> Observable.<Bundle>create(subscriber -> {
                        Bundle skuBundle = buildSkuBundle();
                        try {
                            // Same as the inapp query above but with type subs, so the
                            // subscription price reaches updatePrices through this stream.
                            subscriber.onNext(billing.getSkuDetails(3, getPackageName(), "subs", skuBundle));
                            subscriber.onCompleted();
                        } catch (RemoteException e) {
                            subscriber.onError(e);
                        }
                    })) //
                    .filter(details -> details != null) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .flatMap(details -> Observable.<Void>create(subscriber -> {
                        int responseCode = details.getInt("RESPONSE_CODE");
                        if (responseCode == 0) {
                            try {
                                updatePrices(details.getStringArrayList("DETAILS_LIST"));
                                subscriber.onNext((Void) null);
                                subscriber.onCompleted();
                            } catch (JSONException e) {
                                subscriber.onError(e);
                            }
                        } else {
                            subscriber.onError(new Throwable("Error response : " + String.valueOf(responseCode)));
                        }
                    })) //
                    .subscribe(ignored -> {
                    }, error -> {
                        Logger.logException(error);
                        NetworkErrorHandler.handleError(error);
                    }));

            // Clicks on the subscription or a gem set start the purchase flow
            inAppSkuSubscription = Observable //
                    .merge(subscribeClicks, gemClicks) //
                    .observeOn(Schedulers.io()) //
                    .flatMap(productId -> Observable.<Bundle>create(subscriber -> {
                        Logger.logError(productId + " subscription_1002");
                        // The subscription id is bought as type subs and every gem id as inapp;
                        // the payload string from resources goes with both.
                        switch (productId) {
                            case "subscription_1002":
                                // If the service has dropped, nothing is emitted, so that click
                                // starts no purchase and shows no message.
                                if (billingService != null) {
                                    try {
                                        subscriber.onNext(billingService.getBuyIntent(3, getPackageName(), productId, "subs",
                                                getString(R.string.google_play_payload)));
                                        subscriber.onCompleted();
                                    } catch (RemoteException e) {
                                        subscriber.onError(e);
                                    }
                                }
                                break;
                            default:
                                if (billingService != null) {
                                    try {
                                        subscriber.onNext(billingService.getBuyIntent(3, getPackageName(), productId, "inapp",
                                                getString(R.string.google_play_payload)));
                                        subscriber.onCompleted();
                                    } catch (RemoteException e) {
                                        subscriber.onError(e);
                                    }
                                }
                                break;
                        }
                    })) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(buyIntentBundle -> {
                        // The code is logged on every attempt, wrapped in a BuyGemException,
                        // whatever its value.
                        int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                        Logger.logException(new BuyGemException(String.format("getBuyIntent Response : %d", responseCode)));
                        if (responseCode == 0) {
                            PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                            if (buyIntent != null) {
                                try {
                                    // Opens the purchase screen; request code 1001 routes its
                                    // result to onActivityResult, and the return skips the error
                                    // report below.
                                    startIntentSenderForResult(buyIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                                    return;
                                } catch (IntentSender.SendIntentException e) {
                                    // reported below like a missing intent
                                }
                            }
                            // Reached both when BUY_INTENT is missing and when sending the intent
                            // throws.
                            Throwable cause = new Throwable("There is no BUY_INTENT");
                            NetworkErrorHandler.handleError(cause);
                            Logger.logException(cause);
                        } else {
                            // A nonzero code is reported with its value, e.g. 7 gives "Buy Item
                            // error : 7".
                            Throwable cause = new Throwable("Buy Item error : " + String.valueOf(responseCode));
                            NetworkErrorHandler.handleError(cause);
                            Logger.logException(cause);
                        }
                    }, error -> {
                        // An error here ends the merged click stream, so later clicks start no
                        // purchase until onServiceConnected builds a new one.
                        NetworkErrorHandler.handleError(error);
                        Logger.logException(error);
                    });

            subscriptions.add(skuDetailsSubscription);
            subscriptions.add(inAppSkuSubscription);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.logError("onServiceDisconnected");
            // Cleared first so the null checks in the click stream and in onDestroy see the lost
            // connection.
            billingService = null;
            if (ObjectUtils.isSubscriptionActive(skuDetailsSubscription)) {
                skuDetailsSubscription.unsubscribe();
            }
            if (ObjectUtils.isSubscriptionActive(inAppSkuSubscription)) {
                inAppSkuSubscription.unsubscribe();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything below, because presenter, subscriptions, apiService and gson
        // are injected fields used further down.
        StoreComponentImpl.builder().appComponent(getAppComponent()) //
                .activityModule(getActivityModule()) //
                .audioModule(new AudioModule(this)) //
                .build() //
                .inject(this);
        realm = Realm.getDefaultInstance();

        AnalyticsTracker.getInstance().logScreen("store_main");

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.press_ic_btn_prevtitle_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Each click logs an analytics event and then becomes the subscription product id.
        subscribeClicks = RxView.clicks(mSubscriptionView).map(click -> {
            AnalyticsTracker.getInstance().logEvent("store", "click_subscription");
            return "subscription_1002";
        });
        // Builds one click stream per gem view and merges them; a click on mGemSetViews[2] yields
        // index 2 and then "coins_3000".
        gemClicks = Observable.range(0, 4).flatMap(index -> RxView.clicks(mGemSetViews[index]) //
                .map(click -> index) //
                .map(gemIndex -> {
                    Map<String, String> params = new HashMap<>();
                    // The index always comes from range(0, 4), so this check only guards the
                    // analytics parameter.
                    if (gemIndex >= 0 && gemIndex < gemProductIds.length) {
                        params.put("select_gem", "click_" + gemProductIds[gemIndex]);
                    }
                    AnalyticsTracker.getInstance().logEventWithParams("store", "click_gem", params);
                    return gemProductIds[gemIndex];
                }));

        // Setting the package makes the intent explicit, which bindService requires on newer
        // Android versions; BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        bindService(intent, billingConnection, Service.BIND_AUTO_CREATE);

        presenter.start();

        // Cancelling with back finishes the activity instead of leaving a half-loaded store behind
        // the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_popup));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> finish());
        progressDialog.show();
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Builds the ITEM_ID_LIST the billing service reads: the four gem ids in order, then the
     * subscription id, five entries in all.
     */
    static Bundle buildSkuBundle() {
        ArrayList<String> productList = new ArrayList<>();
        for (String productId : gemProductIds) {
            productList.add(productId);
        }
        productList.add("subscription_1002");

        Bundle skuBundle = new Bundle();
        skuBundle.putStringArrayList("ITEM_ID_LIST", productList);
        return skuBundle;
    }

    @Override
    public void showUserStatus(boolean isSubscribed, int gemCnt) {
        // A subscribed user gets a disabled-looking button without the arrow icon plus the
        // subscription badge; otherwise the arrow and both like images show.
        if (isSubscribed) {
            mSubscriptionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mSubscriptionView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_store_disabled));
            mSubscriptionView.setText(R.string.subscribing);

            mSubscriptionImageView.setVisibility(View.VISIBLE);
            mLikeImageView1.setVisibility(View.GONE);
            mLikeImageView2.setVisibility(View.GONE);
        } else {
            mSubscriptionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.press_ic_next, 0);
            mSubscriptionView.setBackground(ContextCompat.getDrawable(this, R.drawable.press_subscription));
            mSubscriptionView.setText(R.string.subscribe_now);

            mSubscriptionImageView.setVisibility(View.GONE);
            mLikeImageView1.setVisibility(View.VISIBLE);
            mLikeImageView2.setVisibility(View.VISIBLE);
        }
        // The gem count goes into the toolbar button as a plain number with no grouping.
        mActionBtn.setText(String.valueOf(gemCnt));
    }

    @Override
    public void showAction(Action action) {
        // A subscription action changes nothing on screen; a gem action picks its views by the
        // index of its name in gemProductIds, and a name matching no id updates nothing.
        switch (action.getName()) {
            case "subscription_1002":
                break;
            default:
                subscriptions.add(Observable //
                        .range(0, 4) //
                        .filter(index -> gemProductIds[index].equals(action.getName())) //
                        .take(1) //
                        .subscribe(index -> {
                            // Uses the default locale's grouping, e.g. 1000 shows as 1,000 in an
                            // English locale.
                            mCountViews[index].setText(NumberFormat.getInstance().format(action.getStandalone()));
                            // A zero bonus hides its view but keeps its space; a bonus of 200
                            // shows as "+200".
                            if (action.getBonus() == 0) {
                                mBonusViews[index].setVisibility(View.INVISIBLE);
                            } else {
                                mBonusViews[index].setVisibility(View.VISIBLE);
                                mBonusViews[index].setText(
                                        String.format("+%s", NumberFormat.getInstance().format(action.getBonus())));
                            }
                        }));
                break;
        }
    }

    @Override
    public void showPurchaseDone() {
        // Checked first so a call after the dialog is gone does nothing.
        if (ProgressDialogUtils.isShowing(progressDialog)) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code of the purchase flow
        if (requestCode != 1001 || data == null) {
            return;
        }

        // Defaults to 0 when the extra is absent.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Every result is logged with its code and raw data, wrapped in a BillingException, before
        // the result code is checked.
        Logger.logException(new BillingException(String.format("RESPONSE : %d   PURCHASE_DATA : %s", responseCode, purchaseData)));

        if (resultCode == RESULT_OK) {
            try {
                Logger.logError(purchaseData);
                // Any exception from parsing or from building the chain is caught below and shown
                // as a failure toast.
                final Purchase purchase = gson.fromJson(purchaseData, Purchase.class);
                Logger.logError(gson.toJson(purchase));
                String productId = purchase.getProductId();
                // A purchase whose product has no cached details is dropped with no message.
                if (productDetails != null && productDetails.containsKey(productId)) {
                    // handlePurchase consumes, tracks and uploads the receipt; what arrives here
                    // is the user from the server.
                    subscriptions.add(ProgressDialogUtils.withProgress(handlePurchase(purchase), this) //
                            .subscribe(user -> {
                                AnalyticsTracker.getInstance().logScreen("purchase");
                                if (user != null) {
                                    // Writes off the main thread and replaces any stored user with
                                    // the same primary key.
                                    realm.executeTransactionAsync(transactionRealm -> transactionRealm.copyToRealmOrUpdate(user));
                                }
                            }, error -> {
                                NetworkErrorHandler.handleError(error);
                                Logger.logException(error);
                            }));
                }
            } catch (Exception ex) {
                Logger.logException(ex);
                AlertToastHelper.showToastById(this, R.string.fail_to_purchase, Toast.LENGTH_SHORT);
            }
        } else {
            // The message carries the billing response code, e.g. 1 gives "Canceled : 1".
            Throwable cause = new Throwable("Canceled : " + responseCode);
            NetworkErrorHandler.handleError(cause);
            Logger.logException(cause);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here because a dialog still showing when the activity is destroyed leaks its
        // window.
        if (ProgressDialogUtils.isShowing(progressDialog)) {
            progressDialog.dismiss();
        }

        // Unbinds only while connected; after onServiceDisconnected the field is null and
        // unbinding is skipped.
        if (billingService != null) {
            unbindService(billingConnection);
        }
        if (subscriptions != null) {
            // Stops every stream added in onServiceConnected, showAction and onActivityResult;
            // anything added after this is unsubscribed at once by the composite.
            subscriptions.unsubscribe();
        }
        presenter.stop();
    }

    /**
     * Called by both detail queries, so the map gathers inapp and subs entries; a null list does
     * nothing, and a malformed entry throws JSONException with earlier entries already applied.
     */
    void updatePrices(ArrayList<String> purchaseInfoList) throws JSONException {
        if (purchaseInfoList != null) {
            // Created only once so entries from the second query join those from the first.
            if (productDetails == null) {
                productDetails = new HashMap<>();
            }
            for (String productJson : purchaseInfoList) {
                JSONObject productDetail = new JSONObject(productJson);
                String productId = productDetail.getString("productId");
                // The price field is the display string from the billing service and is shown as
                // is.
                String price = productDetail.getString("price");
                switch (productId) {
                    case "subscription_1002":
                        mSubscriptionPriceView.setText(price);
                        break;
                    default:
                        // An id that is neither a gem nor the subscription is still cached but
                        // updates no view.
                        for (int i = 0; i < 4; i++) {
                            if (gemProductIds[i].equals(productId)) {
                                mPriceViews[i].setText(price);
                            }
                        }
                }
                productDetails.put(productId, productDetail);
            }
        }
    }

    /**
     * Chains consumption, revenue tracking and the receipt upload into one Observable that emits
     * the user returned by the server.
     */
    private Observable<User> handlePurchase(final Purchase purchase) {
        return Observable.just(purchase) //
                // gems are consumed before the receipt is sent, subscriptions are passed on as they are
                .flatMap(pending -> Observable.<Purchase>create(subscriber -> {
                    // Subscriptions are passed on unconsumed; a gem must be consumed before it can
                    // be bought again, and a nonzero code, e.g. 8, fails the chain with "Consume
                    // Item error : 8".
                    if (pending.getProductId().equals("subscription_1002")) {
                        subscriber.onNext(pending);
                        subscriber.onCompleted();
                    } else {
                        try {
                            int responseCode = billingService.consumePurchase(3, getPackageName(), pending.getPurchaseToken());
                            Logger.logException(new ConsumeException(String.format("RESPONSE : %d   PURCHASE_ID : %s",
                                    responseCode, pending.getOrderId())));
                            if (responseCode == 0) {
                                subscriber.onNext(pending);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Throwable("Consume Item error : " + String.valueOf(responseCode)));
                            }
                        } catch (RemoteException e) {
                            subscriber.onError(e);
                        }
                    }
                })) //
                .subscribeOn(Schedulers.computation()) //
                .unsubscribeOn(Schedulers.computation()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .flatMap(consumed -> {
                    // Back on the main thread, the cached details supply the amount and currency
                    // to track.
                    Logger.logError(consumed.getProductId());
                    Observable<User> result;
                    if (productDetails != null && productDetails.containsKey(consumed.getProductId())) {
                        JSONObject productDetail = productDetails.get(consumed.getProductId());
                        Logger.logError(productDetails.get(consumed.getProductId()).toString());
                        try {
                            // price_amount_micros is the price times one million, so 1990000
                            // becomes 1.99 in the currency from price_currency_code.
                            AdjustTracker.trackRevenue(productDetail.getLong("price_amount_micros") / 1E06F,
                                    productDetail.getString("price_currency_code"));
                        } catch (JSONException e) {
                            // A details entry missing either field fails the chain before any
                            // receipt is sent.
                            return Observable.error(e);
                        }
                        result = verifyPurchase(consumed);
                    } else {
                        result = Observable.error(new Throwable("There is no product"));
                    }
                    return result;
                });
    }

    /**
     * Logs a buy event for analytics, then sends the purchase to the RECEIPTS endpoint and maps
     * the response to its user.
     */
    Observable<User> verifyPurchase(Purchase purchase) {
        switch (purchase.getProductId()) {
            case "subscription_1002":
                AnalyticsTracker.getInstance().logEvent("store", "buy_subscription");
                break;
            default:
                Map<String, String> params = new HashMap<>();
                params.put("select_gem", "click_" + purchase.getProductId());
                AnalyticsTracker.getInstance().logEventWithParams("store", "buy_gem", params);
                break;
        }

        APIElement request = new APIElement(APIType.RECEIPTS);
        // The whole purchase, serialized with the same Gson that parsed it, is set as the request
        // path.
        request.setPath(gson.toJson(purchase));
        return apiService.execute(request) //
                .map(response -> {
                    if (purchase.getProductId().equals("subscription_1002")) {
                        AdjustTracker.trackEvent("ADJUST_EVENT_TOKEN");
                    }
                    // The cast expects a ResponseUser; any other response type throws
                    // ClassCastException, which reaches the error handler in onActivityResult.
                    return ((ResponseUser) response).getUser();
                });
    }
}
