/*
 * Consumes one purchase token through the dialog's billing service when an Observable built by
 * PurchaseDialog.consumePurchase is subscribed, running on whichever thread subscribes. The
 * purchase is emitted and completed only when the service answers 0. Any other code, or a
 * RemoteException, ends the stream with an error. A null purchase completes with no item, so
 * nothing downstream of it runs.
 */
package com.obbetra.melo.uis;

import android.os.RemoteException;

import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.networks.exception.ConsumeException;
import com.obbetra.melo.utils.Logger;

import rx.Observable;

final class ConsumeOnSubscribe implements Observable.OnSubscribe {

  private final PurchaseDialog dialog;
  private final Purchase purchase;

  private ConsumeOnSubscribe(PurchaseDialog dialog, Purchase purchase) {
    this.dialog = dialog;
    this.purchase = purchase;
  }

  public static Observable.OnSubscribe create(PurchaseDialog dialog, Purchase purchase) {
    return new ConsumeOnSubscribe(dialog, purchase);
  }

  @Override
  public void call(Object object) {
    rx.Subscriber subscriber = (rx.Subscriber)object;
    try {
      // 구매 내역이 없는 경우엔 아무 작업도 하지 않음
      if (purchase != null) {
        int response = dialog.billingService.consumePurchase(3, dialog.context.getPackageName(), purchase.getPurchaseToken());
        // Logged on each attempt, success included, with the response code and the order id.
        Logger.logException(new ConsumeException(String.format("RESPONSE : %d   PURCHASE_ID : %s", response, purchase.getOrderId())));
        if (response == 0) {
          subscriber.onNext(purchase);
          subscriber.onCompleted();
        } else {
          subscriber.onError(new Throwable("Consume Item error : " + String.valueOf(response)));
        }
      } else {
        subscriber.onCompleted();
      }
    } catch (RemoteException e) {
      subscriber.onError(e);
    }
  }
}
