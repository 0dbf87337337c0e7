package com.obbetra.melo.activities;

import com.obbetra.melo.networks.APIElement;

import rx.functions.Func1;

/**
 * Holds the MatchActivity from creation and passes each APIElement with it to handleMatchResponse,
 * returning the result untyped.
 */
final class MatchResponseFunc implements Func1<APIElement, Object> {
   private final MatchActivity activity;

   private MatchResponseFunc(MatchActivity activity) {
      this.activity = activity;
   }

   public static Func1<APIElement, Object> create(MatchActivity activity) {
      return new MatchResponseFunc(activity);
   }

   @Override
   public Object call(APIElement element) {
      return MatchActivity.handleMatchResponse(this.activity, element);
   }
}
