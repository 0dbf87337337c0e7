/*
 * Routes the user after a photo change and closes the TipActivity with RESULT_OK.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class TipUserAction implements Action1<User> {
   private final TipActivity activity;

   private TipUserAction(TipActivity activity) {
      this.activity = activity;
   }

   public static Action1<User> create(TipActivity activity) {
      return new TipUserAction(activity);
   }

   @Override
   public void call(User user) {
      // A member goes through navigateByStatus with false. Any other status, including null, opens
      // the PHOTO task.
      if (user.getClientStatus() == com.obbetra.melo.enums.ClientStatus.IN_MEMBERSHIP) {
         com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().navigateByStatus(this.activity, user, false);
      } else {
         com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().startTask(this.activity, com.obbetra.melo.fragments.task.FragmentTask.PHOTO);
      }
      // The result is set before finish in both branches, so the caller always receives RESULT_OK.
      this.activity.setResult(android.app.Activity.RESULT_OK);
      this.activity.finish();
   }
}
