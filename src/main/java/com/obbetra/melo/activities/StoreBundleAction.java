package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Action1;

/**
 * Keeps a strong reference to the StoreActivity$1 as long as this action is reachable; each Bundle
 * goes to handleBundle.
 */
final class StoreBundleAction implements Action1<Bundle> {
   private final StoreActivity$1 activity;

   private StoreBundleAction(StoreActivity$1 activity) {
      this.activity = activity;
   }

   public static Action1<Bundle> create(StoreActivity$1 activity) {
      return new StoreBundleAction(activity);
   }

   @Override
   public void call(Bundle bundle) {
      StoreActivity$1.handleBundle(this.activity, bundle);
   }
}
