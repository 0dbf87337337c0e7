/*
 * Receives the billing service binding for a PurchaseDialog and starts the work that depends on
 * it. On connect it stores the service on the dialog and subscribes a progress-wrapped stream that
 * queries and parses SKU details off the main thread. It also prepares the dialog's buy-intent
 * stream without running it. On disconnect it clears both fields. The static helpers take the
 * connection explicitly and act on its dialog: they query details, turn a details Bundle into a
 * price, request the super_pass buy intent, set the title, and handle errors by logging, reporting
 * and dismissing.
 */
package com.obbetra.melo.uis;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.TextInputFilters;

import java.util.ArrayList;

import org.json.JSONException;

import rx.Observable;
import rx.schedulers.Schedulers;

class PurchaseServiceConnection implements ServiceConnection {

  final PurchaseDialog dialog;

  PurchaseServiceConnection(PurchaseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    Logger.logError("onServiceConnected");
    // asInterface returns null for a null binder; the filter below then drops it, so no query
    // runs.
    dialog.billingService = IInAppBillingService.Stub.asInterface(service);

    // 서비스가 연결된 뒤 상품 정보를 요청한다.
    Observable skuDetailsObservable = Observable.just(dialog.billingService)                   // 연결되어 있는 서비스로
      .filter(IsServiceConnectedFunc.getInstance())                                     // 서비스 연결 상태를 확인한 뒤
      .observeOn(Schedulers.io())                                                // IO 스레드에서
      .flatMap(QuerySkuDetailsFunc.create(this))                                         // 상품 정보를 요청하고
      .flatMap(ParseSkuDetailsFunc.create(this))                                         // JSONObject로 돌려 받은 정보를 파싱한 뒤
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());                                                      // UI 스레드에서

    // Added to the dialog's composite so that dismissal cancels a pending query.
    dialog.subscriptions.add(ProgressDialogUtils
      .withProgress(skuDetailsObservable, dialog.getContext())
      .subscribe(StringCallbackBinder.create(this), ThrowableCallbackBinder.create(this)));

    // 구매 창을 띄우기 위한 IntentSender 를 요청하는 Observable
    dialog.buyIntentObservable = Observable.just(dialog.billingService)
      .observeOn(Schedulers.io())
      .flatMap(BillingServiceFuncBinder.create(this))
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    Logger.logError("onServiceDisconnected");
    dialog.billingService = null;
    dialog.buyIntentObservable = null;
  }

  static Observable buildPurchaseObservable(PurchaseServiceConnection connection, IInAppBillingService service) {
    return Observable.create(BillingPurchaseSubscriber.create(connection, service));
  }

  /**
   * Emits the buy-intent Bundle and completes, or errors on RemoteException; with a null service
   * the subscriber receives no event at all.
   */
  static void buySuperPass(PurchaseServiceConnection connection, IInAppBillingService service, rx.Subscriber subscriber) {
    // Service가 연결 끊겼을 경우 체크
    if (service != null) {
      try {
        Bundle bundle = service.getBuyIntent(3, connection.dialog.context.getPackageName(), "super_pass", "inapp", connection.dialog.context.getString(R.string.google_play_payload));
        subscriber.onNext(bundle);
        subscriber.onCompleted();
      } catch (RemoteException e) {
        subscriber.onError(e);
      }
    }
  }

  /**
   * Logs and reports the error, then dismisses the dialog, which through onDismiss cancels the
   * subscriptions and unbinds the service.
   */
  static void handleConnectionError(PurchaseServiceConnection connection, Throwable error) {
    Logger.logException(error);
    NetworkErrorHandler.handleError(error);
    connection.dialog.dismiss();
  }

  /**
   * Emits the super_pass price when RESPONSE_CODE is 0 and a price was found. A 0 code with no
   * super_pass entry errors with "There is no item", and any other code errors with that code in
   * the message. A Bundle without RESPONSE_CODE reads as 0.
   */
  static void parseSkuDetails(PurchaseServiceConnection connection, Bundle bundle, rx.Subscriber subscriber) {
    // 응답 상태
    int response = bundle.getInt("RESPONSE_CODE");
    // 응답이 정상적인 경우
    if (response == 0) {
      try {
        String price = connection.dialog.findSuperPassPrice(bundle.getStringArrayList("DETAILS_LIST"));
        if (!TextInputFilters.isNullOrEmpty(price)) {
          subscriber.onNext(price);
          subscriber.onCompleted();
        } else {
          subscriber.onError(new Throwable("There is no item"));
        }
      } catch (JSONException e) {
        subscriber.onError(e);
      }
    } else {
      subscriber.onError(new Throwable("Error response : " + String.valueOf(response)));
    }
  }

  /**
   * Asks for super_pass and the first gem product id in one request, and emits the reply Bundle as
   * is without checking its response code.
   */
  static void querySkuDetails(PurchaseServiceConnection connection, IInAppBillingService service, rx.Subscriber subscriber) {
    // 요청할 상품 정보
    ArrayList<String> param = new ArrayList<>();
    param.add("super_pass");
    param.add(StoreActivity.gemProductIds[0]);

    // 상품 정보 요청
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("ITEM_ID_LIST", param);

    try {
      Bundle response = service.getSkuDetails(3, connection.dialog.context.getPackageName(), "inapp", bundle);
      subscriber.onNext(response);
      subscriber.onCompleted();
    } catch (RemoteException e) {
      subscriber.onError(e);
    }
  }

  /**
   * Formats the fetched price into the buy_super_pass string resource and sets it as the dialog
   * title.
   */
  static void updateTitle(PurchaseServiceConnection connection, String price) {
    connection.dialog.binding.titleText.setText(connection.dialog.context.getString(R.string.buy_super_pass, price));
  }

}
