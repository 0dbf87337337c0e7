/*
 * On each Void event, logs a change-photo click, then subscribes to the captured source while a
 * cancelable progress dialog shows. The user result goes to TipUserAction and errors go to
 * TipErrorAction.
 */
package com.obbetra.melo.activities;

import rx.Observable;
import rx.functions.Action1;

final class TipSubscribeAction implements Action1<Void> {
   private final TipActivity activity;
   private final Observable source;

   private TipSubscribeAction(TipActivity activity, Observable source) {
      this.activity = activity;
      this.source = source;
   }

   public static Action1<Void> create(TipActivity activity, Observable source) {
      return new TipSubscribeAction(activity, source);
   }

   @Override
   public void call(Void ignored) {
      com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent("evaluation", "click_go_to_change_photo");
      // The subscription is added to the activity's subscriptions so it is released with them.
      // Each event starts a new subscription to the same source.
      this.activity.subscriptions.add(com.obbetra.melo.utils.ProgressDialogUtils.withProgressCancelable(this.source, this.activity, true).subscribe(TipUserAction.create(this.activity), TipErrorAction.getInstance()));
   }
}
