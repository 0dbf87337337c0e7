/*
 * Turns an APIElement into the chatroom request for the activity's matchUid and returns a Single
 * of the new chatroom id.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.APIElement;

import rx.functions.Func1;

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
      // The click is logged before the request is sent, so it is counted even when the request
      // later fails.
      com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent("popup", "click_open_talk");
      // The element is changed in place: setPath receives a JSON string holding match_uid, and
      // execute then sends it.
      element.setPath(new com.obbetra.melo.utils.JsonObjectBuilder().put("match_uid", this.activity.matchUid).toString());
      return this.activity.apiService.execute(element).toSingle().map(MatchChatroomFunc.create(this.activity));
   }
}
