/*
 * Runs the start-up steps for one response action when its Observable is subscribed. It stores
 * card statuses in Realm, saves shared strings, tip and failure country codes and rate messages in
 * AppPreferences, then uses the version importance to decide whether the action's lists are passed
 * on. A required update shows a dialog and completes at once with no item. An optional update
 * shows a dialog and leaves the subscriber open until a button is pressed. Any other value, null
 * included, passes the lists straight on.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseAction;

import rx.Observable;
import rx.Subscriber;

final class SplashSubscriber implements Observable.OnSubscribe {
  private final SplashActivity activity;
  private final ResponseAction action;

  private SplashSubscriber(SplashActivity activity, ResponseAction action) {
    this.activity = activity;
    this.action = action;
  }

  public static Observable.OnSubscribe create(SplashActivity activity,
      ResponseAction action) {
    return new SplashSubscriber(activity, action);
  }

  @Override
  public void call(Object subscriber) {
    Subscriber s = (Subscriber) subscriber;
    // The same steps as SplashActivity's start-up chain: store the statuses, strings and codes,
    // then check the version before the actions are passed on.
    activity.realm.executeTransactionAsync(SplashSaveTransaction.create(action));
    com.obbetra.melo.utils.AppPreferences.saveCommonStrings(action.getCommonStrings());
    // An empty or missing list leaves the codes saved earlier in place.
    if (!com.obbetra.melo.utils.ObjectUtils.isCollectionEmpty(action.getTipsCountryCode())) {
      com.obbetra.melo.utils.AppPreferences.setTipsCountryCodes(new java.util.HashSet<>(action.getTipsCountryCode()));
    }
    com.obbetra.melo.utils.AppPreferences.saveEvalMessages(action.getRateMessage());
    if (!com.obbetra.melo.utils.ObjectUtils.isCollectionEmpty(action.getFailureCountryCode())) {
      com.obbetra.melo.utils.AppPreferences.setFailureCountryCodes(new java.util.HashSet<>(action.getFailureCountryCode()));
    }
    ResponseAction.Version version = action.getVersion();
    // A missing version gives a null importance, which falls through to the branch that passes the
    // lists on.
    String importance = version == null ? null : version.getImportance();
    if ("REQUIRED".equals(importance)) {
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity).setCancelable(false)
          .setPositiveButton(com.obbetra.melo.R.string.update, SplashDialogActionListener.create(activity))
          .setNegativeButton(com.obbetra.melo.R.string.no, SplashDialogCancelListener.create(activity));
      new com.obbetra.melo.uis.AlertDialogBuilder(builder).setMessageById(com.obbetra.melo.R.string.force_update_popup_message).create();
      // Completes without onNext, so whichever button is pressed, the lists are never delivered.
      s.onCompleted();
    } else if ("NOT_REQUIRED".equals(importance)) {
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity).setCancelable(false)
          .setPositiveButton(com.obbetra.melo.R.string.update, SplashDialogConfirmListener.create(activity, s))
          .setNegativeButton(com.obbetra.melo.R.string.no, SplashDialogRetryListener.create(s, action));
      new com.obbetra.melo.uis.AlertDialogBuilder(builder).setMessageById(com.obbetra.melo.R.string.version_update_popup_message).create();
    } else {
      s.onNext(action.getLists());
      s.onCompleted();
    }
  }
}
