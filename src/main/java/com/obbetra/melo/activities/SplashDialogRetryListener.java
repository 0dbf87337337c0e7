/*
 * Decline button handler for the optional-update dialog: it lets start-up go on by passing the
 * action's lists to the waiting subscriber and then completing it.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

import com.obbetra.melo.networks.trash.ResponseAction;

import rx.Subscriber;

final class SplashDialogRetryListener implements DialogInterface.OnClickListener {
  private final Subscriber subscription;
  private final ResponseAction action;

  private SplashDialogRetryListener(Subscriber subscription, ResponseAction action) {
    this.subscription = subscription;
    this.action = action;
  }

  public static DialogInterface.OnClickListener create(Subscriber subscription,
      ResponseAction action) {
    return new SplashDialogRetryListener(subscription, action);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // onNext before onCompleted, because an item sent after completion would not be delivered; a
    // null list is passed on as it is.
    subscription.onNext(action.getLists());
    subscription.onCompleted();
  }
}
