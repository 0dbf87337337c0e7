/*
 * Navigates by the loaded user's status. It then either finishes the splash at once or, for a
 * member with a deep link task, posts SplashRunnable to run after 500 ms.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class SplashUserAction implements Action1<User> {
   private final SplashActivity activity;

   private SplashUserAction(SplashActivity activity) {
      this.activity = activity;
   }

   public static Action1<User> create(SplashActivity activity) {
      return new SplashUserAction(activity);
   }

   @Override
   public void call(User user) {
      com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().navigateByStatus(this.activity, user, true);
      // A null deepLinkType or one without a task takes the finish branch, even for a member.
      if (user.getClientStatus() == com.obbetra.melo.enums.ClientStatus.IN_MEMBERSHIP && this.activity.deepLinkType != null && this.activity.deepLinkType.getTask() != null) {
         // new Handler() binds to the calling thread's Looper, so this must run on a thread that
         // has one. This branch leaves the activity open.
         new android.os.Handler().postDelayed(SplashRunnable.create(this.activity), 500L);
      } else {
         this.activity.finish();
      }
   }
}
