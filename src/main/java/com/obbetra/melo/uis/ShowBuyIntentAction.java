/*
 * Handles the Bundle returned by the billing service's buy-intent request. On a 0 response it
 * starts the purchase screen from the Bundle's BUY_INTENT through the dialog's activity, expecting
 * its result under request code 1001. A nonzero code, a missing intent or activity, or a send
 * failure is instead passed to NetworkErrorHandler and logged rather than thrown.
 */
package com.obbetra.melo.uis;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.obbetra.melo.networks.exception.BuyGemException;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

final class ShowBuyIntentAction implements rx.functions.Action1 {

  private final PurchaseDialog dialog;

  private ShowBuyIntentAction(PurchaseDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action1 create(PurchaseDialog dialog) {
    return new ShowBuyIntentAction(dialog);
  }

  @Override
  public void call(Object object) {
    Bundle bundle = (Bundle)object;
    int response = bundle.getInt("RESPONSE_CODE");
    // Recorded for each buy-intent reply, whatever its code.
    Logger.logException(new BuyGemException(String.format("getBuyIntent Response : %d", response)));
    if (response == 0) {
      PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");

      // A null activity, left that way when injection was skipped, is reported the same as a
      // missing intent.
      if (pendingIntent != null && dialog.activity != null) {
        try {
          // 구글 스토어 화면을 띄움
          dialog.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
          NetworkErrorHandler.handleError(e);
          Logger.logException(e);
        }
      } else {
        Throwable error = new Throwable("There is no BUY_INTENT");
        NetworkErrorHandler.handleError(error);
        Logger.logException(error);
      }
    } else {
      Throwable error = new Throwable("Buy Item error : " + String.valueOf(response));
      NetworkErrorHandler.handleError(error);
      Logger.logException(error);
    }
  }
}
