/*
 * Receives a chatroom id, starts the CHATROOM task with that id in its bundle, then finishes the
 * MatchActivity.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class MatchStringAction implements Action1<String> {
   private final MatchActivity activity;

   private MatchStringAction(MatchActivity activity) {
      this.activity = activity;
   }

   public static Action1<String> create(MatchActivity activity) {
      return new MatchStringAction(activity);
   }

   @Override
   public void call(String text) {
      com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().withBundle(new com.obbetra.melo.activities.navigation.ArgsBuilder().setChatroomId(text).getBundle()).startTask(this.activity, com.obbetra.melo.fragments.task.FragmentTask.CHATROOM);
      // Finishing after startTask closes the match screen, so going back from the chatroom does
      // not return to it.
      this.activity.finish();
   }
}
