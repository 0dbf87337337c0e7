/*
 * Shows a paged super pass dialog and drives a purchase against the in-app billing service. The
 * constructor injects dependencies, inflates the view and binds the service.
 * PurchaseServiceConnection then fills billingService and buyIntentObservable, and the helper Func
 * and OnSubscribe classes read them back through package-private fields. purchase() consumes the
 * token on an IO thread and verifies the receipt with the server on the main thread, yielding the
 * updated User. Dismissal tears down the subscriptions and unbinds the service.
 */
package com.obbetra.melo.uis;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.billing.IInAppBillingService;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.databinding.DialogSuperPassBinding;
import com.obbetra.melo.di.dagger.module.PairModule;
import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.InformationPagerAdapter;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PurchaseDialog extends Dialog implements DialogInterface.OnDismissListener {

  public static PurchaseDialog create(Context context, String activityId, User currentUser, User otherUser) {
    return new PurchaseDialog(context, R.style.Theme_Dialog_TodayPick, activityId, currentUser, otherUser);
  }

  /**
   * Injected only when the constructing context is a BaseActivity; otherwise these stay null and
   * bindBillingService skips binding, so injection has to run before it in the constructor.
   */
  @Inject Context context;
  @Inject BaseActivity activity;
  DialogSuperPassBinding binding;
  @Inject InformationPagerAdapter adapter;

  private ServiceConnection connection = new PurchaseServiceConnection(this);

  /**
   * Set by PurchaseServiceConnection on connect and cleared on disconnect or dismiss; null means
   * no service is bound.
   */
  IInAppBillingService billingService;
  /**
   * Cold stream that requests the buy intent; nothing runs until subscribeBuyIntent subscribes to
   * it.
   */
  Observable<Bundle> buyIntentObservable;

  @Inject ApiExecutor apiClient;
  @Inject com.google.gson.Gson gson;
  @Inject rx.subscriptions.CompositeSubscription subscriptions;

  public PurchaseDialog(Context context, int themeResId, String activityId, User currentUser, User otherUser) {
    super(context, themeResId);

    injectDependencies(context, activityId, currentUser, otherUser);
    setupView();
    bindBillingService();

    setOnDismissListener(this);
  }

  /**
   * Walks each SKU detail JSON string, returns the super_pass price and pushes the coins_1000
   * price into the adapter as a side effect, ignoring other ids. Given entries with productId
   * coins_1000 and price A, then productId super_pass and price B, it sets gem price A and returns
   * B. An empty list returns null, a missing key throws JSONException, and a repeated super_pass
   * keeps the last price.
   */
  String findSuperPassPrice(List<String> list) throws JSONException {
    String result = null;
    if (!ObjectUtils.isCollectionEmpty(list)) {
      for (String s : list) {
        JSONObject object = new JSONObject(s);
        String productId = object.getString("productId");
        String price = object.getString("price");
        switch (productId) {
          case "super_pass":
            result = price;
            break;
          case "coins_1000":
            adapter.setGemPrice(price);
            break;
        }
      }
    }
    return result;
  }

  /**
   * Consume runs on an IO thread because the binder call is synchronous. Only a consumed purchase
   * reaches receipt verification, so a null purchase or a nonzero consume code yields no User.
   */
  public Observable<User> purchase(Purchase purchase) {
    return Observable.just(purchase)
      .observeOn(Schedulers.io())
      .flatMap(ConsumePurchaseFunc.create(this))
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .flatMap(VerifyReceiptFunc.create(this));
  }

  final Observable<Purchase> consumePurchase(Purchase purchase) {
    return Observable.create(ConsumeOnSubscribe.create(this, purchase));
  }

  final Observable<User> verifyReceipt(Purchase purchase) {
    // Sends the purchase JSON as the body of a RECEIPTS request. ExtractUserFunc maps the
    // ResponseUser to its User.
    APIElement element = new APIElement<>(APIType.RECEIPTS);
    element.setPath(gson.toJson(purchase));
    return apiClient.execute(element).map(ExtractUserFunc.getInstance());
  }

  private void injectDependencies(Context context, String activityId, User currentUser, User otherUser) {
    if (context instanceof BaseActivity) {
      ((BaseActivity) context).getComponent()
        .userListInjector(new PairModule(activityId, currentUser, otherUser))
        .inject(this);
    }
  }

  private void setupView() {
    binding = DialogSuperPassBinding.inflate(LayoutInflater.from(getContext()), null, false);
    setContentView(binding.getRoot());
    binding.setPresenter(this);

    Window window = getWindow();
    if (window != null) {
      // 중력 설정
      window.setGravity(Gravity.CENTER);
      // 배경 설저
      ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
      window.setBackgroundDrawable(drawable);
      // 레이아웃 설정
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  private void bindBillingService() {
    // The explicit package is set because the platform refuses implicit service intents; without
    // an activity no bind happens and no price ever loads.
    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    if (activity != null) {
      activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
  }

  public InformationPagerAdapter getAdapter() {
    return adapter;
  }

  public void previousPage() {
    int index = binding.informationPager.getCurrentItem();
    if (index > 0) {
      binding.informationPager.setCurrentItem(index - 1);
    }
  }

  public void nextPage() {
    int index = binding.informationPager.getCurrentItem();
    // Forward moves stop at index 2.
    if (index < 2) {
      binding.informationPager.setCurrentItem(index + 1);
    }
  }

  public void subscribeBuyIntent() {
    // Null until the service connects, and again after it disconnects; in that case the call does
    // nothing.
    if (buyIntentObservable != null) {
      subscriptions.add(ProgressDialogUtils.withProgress(buyIntentObservable, getContext()).subscribe(ShowBuyIntentAction.create(this), ShowBuyErrorAction.getInstance()));
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Once unsubscribed, a CompositeSubscription cancels anything added later, so this dialog
    // instance cannot start new streams afterwards.
    if (subscriptions != null) {
      subscriptions.unsubscribe();
    }
    // Unbinds only while connected, and clears the fields so later helpers see no service.
    if (billingService != null && activity != null) {
      activity.unbindService(connection);
      billingService = null;
      buyIntentObservable = null;
    }
  }

}
